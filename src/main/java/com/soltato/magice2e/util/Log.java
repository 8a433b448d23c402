package com.soltato.magice2e.util;

import java.io.File;
import java.io.IOException;

public class Log {

	private static String filePath = null;

	public static void setFilePath(String path){
		filePath = path;
	}

	/**
	 * Writes one line into the log file once a path is set; to standard error when none is set or
	 * the file can't be written.
	 */
	public static void error(String tag, String message){
		String line = "[ERROR] " + tag + " : " + message;

		if(filePath != null){
			try{
				FileUtil.writeByStringToFile(new File(filePath), line);
				return;
			}
			catch (IOException ex) {}
		}

		System.err.println(line);
	}
}
