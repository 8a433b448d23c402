package com.soltato.magice2e.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

	/**
	 * True when the file was last modified on today's local calendar date.
	 */
	public static boolean isTodayFile(File file){
		SimpleDateFormat FormatDate = new SimpleDateFormat("yyyy-MM-dd");

		return FormatDate.format(new Date(file.lastModified())).equals(FormatDate.format(new Date()));
	}

	/**
	 * Appends the message as a line of its own, creating the file when it is missing.
	 */
	public static void writeByStringToFile(File file, String message) throws IOException {
		Files.write(file.toPath(), (message + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
