/*
 * A caller's example of the library: encrypts a text with SEED and ARIA, checks an HMAC of the
 * cipher text, decrypts it again and writes a line into a daily log file.
 * Arguments: a text and a folder for the log file.
 */
package com.soltato.magice2e.example;

import java.io.File;
import java.nio.charset.StandardCharsets;

import com.soltato.magice2e.jcaos.CryptoUtil;
import com.soltato.magice2e.util.LogFileUtil;
import com.soltato.magice2e.util.StringUtil;

public class Example
{
	public static void main(String[] args)
	{
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		byte[] macKey = new byte[32];
		byte[] plain = args[0].getBytes(StandardCharsets.UTF_8);

		CryptoUtil.getRandom(key);
		CryptoUtil.getRandom(iv);
		CryptoUtil.getRandom(macKey);

		for(String algo : new String[] {"seed", "aria"})
		{
			byte[] cipher = CryptoUtil.encrypt(algo, key, iv, plain);
			System.out.println(algo + " cipher text:\n" + StringUtil.HexToString(cipher));

			byte[] mac = CryptoUtil.createMac(macKey, cipher);
			System.out.println(algo + " HMAC verified: " + CryptoUtil.verifyMac(macKey, cipher, mac));

			byte[] back = CryptoUtil.decrypt(algo, key, iv, cipher);
			System.out.println(algo + " decrypted: " + new String(back, StandardCharsets.UTF_8));
		}

		new LogFileUtil().writeLog(new File(args[1]), "encrypted and decrypted " + plain.length + " bytes with SEED and ARIA");
	}
}
