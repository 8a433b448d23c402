/*
 * Tests LogFileUtil's log: messages appended one per line to MagicE2E.log in a folder it creates,
 * a file last modified on an earlier day being renamed with that date before new lines go in, and
 * failures reported through Log.error. Each test uses its own JUnit temporary folder.
 */
package com.soltato.magice2e.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogFileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void messagesAppendToTheLogInAFolder() throws Exception {
		File dir = new File(folder.getRoot(), "logs");
		LogFileUtil util = new LogFileUtil();

		// The "logs" folder doesn't exist yet; writeLog creates it and the log file inside.
		util.writeLog(dir, "first");
		util.writeLog(dir, "second");

		// createLogFile returns the canonical path of MagicE2E.log and keeps the content already
		// written.
		File log = util.createLogFile(dir);
		assertEquals(new File(dir, "MagicE2E.log").getCanonicalFile(), log);
		assertEquals("first" + System.lineSeparator() + "second" + System.lineSeparator(), read(log));
	}

	@Test
	public void logFromAnEarlierDayIsRenamedWithItsDate() throws Exception {
		LogFileUtil util = new LogFileUtil();
		File log = util.createLogFile(folder.getRoot());
		FileUtil.writeByStringToFile(log, "old");
		long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
		assertTrue(log.setLastModified(twoDaysAgo));

		// Here writeLog gets the log file itself rather than its folder; since it was not modified
		// today, the old content moves to the path plus "_" and that day's yyyy-MM-dd date, and
		// "new" starts a fresh file.
		util.writeLog(log, "new");

		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(twoDaysAgo));
		assertEquals("old" + System.lineSeparator(), read(new File(log.getPath() + "_" + date)));
		assertEquals("new" + System.lineSeparator(), read(log));
		// Only the renamed file and the new log are in the folder.
		assertEquals(2, folder.getRoot().list().length);
	}

	@Test
	public void failureIsReportedThroughLogError() throws Exception {
		File errors = folder.newFile("errors.log");
		// Log's path is static, so it stays set for any later test in the same JVM.
		Log.setFilePath(errors.getPath());

		// A folder cannot be made under a plain file, so no log file can be created there.
		new LogFileUtil().writeLog(new File(errors, "logs"), "lost");

		// The tag is the Class object's text, "class " plus the full class name.
		assertTrue(read(errors).contains("[ERROR] " + LogFileUtil.class + " : Failed createLogFile"));
		assertFalse(read(errors).contains("lost"));
	}
}
