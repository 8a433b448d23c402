/*
 * Formats bytes as two-digit lowercase hex separated by spaces, with a line break after every 20
 * bytes.
 */
package com.soltato.magice2e.util;

public class StringUtil {

	public static String HexToString(byte[] HexBuff){

        if(HexBuff == null || HexBuff.length == 0) return "null";

        StringBuffer sbBuff = new StringBuffer(HexBuff.length * 3);
        int k = 1;
        for(int i = 0; i < HexBuff.length; i++){
            // Prefixing 0 and keeping the last two characters pads single digits, so 0x0A gives
            // "0a".
            String sTmpHex = "0" + Integer.toHexString(0xff & HexBuff[i]);
            sbBuff.append(sTmpHex.substring(sTmpHex.length() - 2));
            sbBuff.append(" ");

            if (k % 20 == 0)
                sbBuff.append("\n");

            ++k;
        }

        return sbBuff.toString();
    }
}
