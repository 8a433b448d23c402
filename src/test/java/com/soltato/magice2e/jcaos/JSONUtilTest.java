/*
 * Tests JSONUtil through a small subclass that only forwards to its two constructors: parsing text
 * into fields, building a message with put and reading it back from toJSONString, and a
 * ParseException for cut-off text.
 */
package com.soltato.magice2e.jcaos;

import static org.junit.Assert.*;

import org.json.simple.parser.ParseException;
import org.junit.Test;

public class JSONUtilTest
{
	static class Message extends JSONUtil
	{
		Message()
		{
			super();
		}

		Message(String data) throws ParseException
		{
			super(data);
		}
	}

	@Test
	public void parseBuildAndWriteMessages() throws ParseException
	{
		Message parsed = new Message("{\"ver\":\"1.0\",\"id\":\"certreq\",\"cert\":\"MIIB\"}");
		assertEquals(JSONUtil.ID_CERTREQ, parsed.get(JSONUtil.JSON_ID));
		assertEquals("MIIB", parsed.get(JSONUtil.JSON_CERT));
		// A key missing from the text reads as null.
		assertNull(parsed.get(JSONUtil.JSON_SESSION));

		Message built = new Message();
		built.put(JSONUtil.JSON_ID, JSONUtil.ID_ENC);
		// A quote and a slash must survive toJSONString's escaping and come back unchanged after
		// parsing.
		built.put(JSONUtil.JSON_ENC, "a\"b/c");
		Message back = new Message(built.toJSONString());
		assertEquals(JSONUtil.ID_ENC, back.get(JSONUtil.JSON_ID));
		assertEquals("a\"b/c", back.get(JSONUtil.JSON_ENC));
	}

	@Test(expected = ParseException.class)
	public void malformedTextThrows() throws ParseException
	{
		new Message("{\"id\":");
	}
}
