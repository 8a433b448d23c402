/*
 * Writes log messages to a MagicE2E.log file, creating its directory and file on first use and,
 * when isTodayFile rejects the file, renaming it with a date suffix first.
 */
package com.soltato.magice2e.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtil extends FileUtil {

	public void writeLog(File path, String message){
		try{

			File logFile = path;

			// A path that is not an existing file is taken as the directory that will hold the
			// log.
			if(!logFile.isFile()){
				logFile = createLogFile(path);
			}

			if(isTodayFile(logFile)){
				writeByStringToFile(logFile, message);
			}else{
				SimpleDateFormat FormatDate = new SimpleDateFormat("yyyy-MM-dd");
				String strDate = FormatDate.format(new Date(logFile.lastModified()));

				// logFile keeps its old path after the rename, so the following write targets the
				// original name again.
				logFile.renameTo(new File(logFile.getCanonicalPath() + "_" + strDate));
				writeByStringToFile(logFile, message);
			}
		}
		catch (Exception ex)
		{
			Log.error(getClass().toString(), ex.getMessage());
		}
	}

	public File createLogFile(File path){
		try{

			File retFile = null;

			if(!path.isDirectory())
				path.mkdir();

			retFile = new File(path.getCanonicalPath() + "/MagicE2E.log");

			if(!retFile.isFile()){
				retFile.createNewFile();
				Log.setFilePath(retFile.getCanonicalPath());
			}

			return retFile;
		}
		catch (Exception ex)
		{
			Log.error(this.getClass().toString(), "Failed createLogFile");
		}

		return null;
	}
}
