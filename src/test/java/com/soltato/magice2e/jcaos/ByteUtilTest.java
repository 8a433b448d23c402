/*
 * Checks ByteUtil's hex conversion, comparison, XOR, zeroing and file reading with JUnit 4
 * assertions, where a temporary folder gives the file test a real file and a path known to be
 * missing.
 */
package com.soltato.magice2e.jcaos;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ByteUtilTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void hexCompareXorClear()
	{
		// An odd-length hex string is read as if it had a leading zero, so "abc" gives 0x0a 0xbc.
		assertArrayEquals(new byte[] {0x0a, (byte)0xbc}, ByteUtil.toByteArray("abc"));
		assertEquals("0aff80", ByteUtil.toString(new byte[] {0x0a, (byte)0xff, (byte)0x80}));

		assertTrue(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1, 2}));
		assertFalse(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1, 3}));
		assertFalse(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1}));

		// XOR lines up the shorter array with the end of the longer one: {1} changes only the last
		// byte, 3^1=2, and the longer length is kept whichever side it is on.
		assertArrayEquals(new byte[] {1, 2, 2}, ByteUtil.xor(new byte[] {1, 2, 3}, new byte[] {1}));
		assertArrayEquals(new byte[] {1, 2, 2}, ByteUtil.xor(new byte[] {1}, new byte[] {1, 2, 3}));
		assertArrayEquals(new byte[] {3, 1}, ByteUtil.xor(new byte[] {1, 2}, new byte[] {2, 3}));

		byte[] secret = {5, 6, 7};
		// clear zeroes the caller's array in place and returns null.
		assertNull(ByteUtil.clear(secret));
		assertArrayEquals(new byte[3], secret);
	}

	@Test
	public void readFile() throws Exception
	{
		File file = folder.newFile("data.bin");
		Files.write(file.toPath(), new byte[] {0, 1, (byte)0xfe});

		assertArrayEquals(new byte[] {0, 1, (byte)0xfe}, ByteUtil.readFile(file.getPath()));
		// A missing file gives null, not an exception.
		assertNull(ByteUtil.readFile(new File(folder.getRoot(), "missing").getPath()));
	}
}
