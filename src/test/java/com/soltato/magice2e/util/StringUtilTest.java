/*
 * Checks HexToString's dump format: two lowercase hex digits and a space per byte, a newline after
 * every twentieth byte, and "null" for null or empty input.
 */
package com.soltato.magice2e.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void hexDumpBreaksAfterEveryTwentiethByte(){
		byte[] data = new byte[21];
		data[0] = 0x0a;
		data[20] = (byte)0xff;

		assertEquals("0a 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 \nff ", StringUtil.HexToString(data));
		assertEquals("null", StringUtil.HexToString(null));
		assertEquals("null", StringUtil.HexToString(new byte[0]));
	}
}
