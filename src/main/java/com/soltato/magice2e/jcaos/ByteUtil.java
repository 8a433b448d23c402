/*
 * Static helpers for byte arrays: equality, hex encoding and decoding, right-aligned XOR, zeroing
 * in place, and reading a whole file. The methods share no state, and none depends on another.
 */
package com.soltato.magice2e.jcaos;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ByteUtil
{
	public static boolean equals(byte[] b1, byte[] b2)
	{
		// A null argument throws NullPointerException here. Otherwise the method returns false at
		// the first differing byte.
		if(b1.length != b2.length)
			return false;

		for(int i=0;i<b1.length;i++)
		{
			if(b1[i] != b2[i])
				return false;
		}

		return true;
	}

	public static byte[] toByteArray(String str)
	{
		int nHexStrLen = str.length();

		// Odd-length input gets a leading zero so that digit pairs line up from the right. For
		// example, "abc" becomes "0abc", which gives the bytes 0x0a and 0xbc.
		if((nHexStrLen % 2) != 0)
			str = "0" + str;

		byte[] bHex = new byte[str.length()/2];

		for(int i=0; i<bHex.length; i++)
			bHex[i] = (byte)Integer.parseInt(str.substring(i*2, i*2+2), 16);

		return bHex;
	}

    public static String toString(byte[] b)
    {
        char HexBit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuffer sb = new StringBuffer();

        for(int i=0;i<b.length;i++)
        {
            // Masking before the shift stops sign extension. Byte -1 masks to 0xf0 and shifts to
            // 15, which gives 'f'.
            sb.append(HexBit[(b[i]&0xf0)>>>4]);
            sb.append(HexBit[b[i]&0x0f]);
        }

        return sb.toString();
    }

	/**
	 * The shorter array lines up with the tail of the longer one, and the longer array's leading
	 * bytes are copied unchanged. For example, {1,2,3} xor {1} gives {1,2,2}.
	 */
	public static byte[] xor(byte[] in1, byte[] in2)
	{
		int totalLen = in1.length>in2.length?in1.length:in2.length;
		int longLen = (in1.length>in2.length?in1.length:in2.length) - (in1.length>in2.length?in2.length:in1.length);
		byte[] out = null;
		int i=0;

		out = new byte[totalLen];

		if(in1.length == in2.length)
		{
			for(i=0;i<totalLen;i++)
				out[i] = (byte)(in1[i]^in2[i]);
		}
		else if(in1.length > in2.length)
		{
			for(i=0;i<longLen;i++)
				out[i] = in1[i];
			for(i=longLen;i<totalLen;i++)
				out[i] = (byte)(in1[i]^in2[i-longLen]);
		}
		else
		{
			for(i=0;i<longLen;i++)
				out[i] = in2[i];
			for(i=longLen;i<totalLen;i++)
				out[i] = (byte)(in1[i-longLen]^in2[i]);
		}

		return out;
	}

    /**
     * Zeroes the caller's array in place and returns null on every path, so a caller can write b =
     * clear(b).
     */
    public static byte[] clear(byte[] b)
    {
        if(b == null)
            return null;

        for(int i=0;i<b.length;i++)
            b[i] = 0;

        return null;
    }
    
    public static byte[] readFile(String filePath)
    {
    	File file = null;
    	byte[] data = null;
    	FileInputStream fis = null;
    	
    	try
    	{
    		file = new File(filePath);
    		// Sizes the buffer from the file length and fills it with a single read. Any exception
    		// returns null, and the finally block closes the stream on every path.
    		data = new byte[(int)file.length()];
    		fis = new FileInputStream(file);
    		fis.read(data);
    		fis.close();
    		
    		return data;
    	}
    	catch(Exception e)
    	{
    		try
    		{
	    		if(fis != null)
	    			fis.close();
    		}
    		catch(IOException ie) {}
    		return null;
    	}
    	finally
    	{
    		try
    		{
	    		if(fis != null)
	    			fis.close();
    		}
    		catch(IOException e) {}
    	}
    }
}
