/*
 * Holds one JSON object, either created empty or parsed from text, and exposes string get and put
 * plus serialization to subclasses, along with shared field-name constants.
 */
package com.soltato.magice2e.jcaos;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JSONUtil
{
	JSONParser jsonParser = null;
	JSONObject jsonData   = null;

	public JSONUtil()
	{
		jsonParser = new JSONParser();
		jsonData = new JSONObject();
	}

	public JSONUtil(String data) throws ParseException
	{
		jsonParser = new JSONParser();
		// A top-level value that is not an object, such as an array, throws ClassCastException
		// rather than ParseException.
		jsonData = (JSONObject)jsonParser.parse(data);
	}

	protected String get(String key)
	{
		// A missing key gives null, and a non-string value throws ClassCastException.
		return (String)jsonData.get(key);
	}

	protected void put(String key, String data)
	{
		jsonData.put(key, data);
	}


	protected String toJSONString()
	{
		return jsonData.toJSONString();
	}

	protected static final String JSON_VER      = "ver";
    protected static final String JSON_ID       = "id";
    protected static final String JSON_RESULT   = "result";
    protected static final String JSON_SESSION  = "session";
    protected static final String JSON_CERT     = "cert";
	protected static final String JSON_HAND  = "hand";
    protected static final String JSON_ENC      = "enc";
    protected static final String JSON_ALGO     = "algo";

    protected static final String ID_CERTREQ = "certreq";
    protected static final String ID_ENC     = "enc";

}
