/*
 * Wraps the provider that the static initializer installs for HMAC-SHA256, SEED or ARIA in CBC
 * mode, RSA-OAEP key wrapping, and opening password-protected PKCS#8 keys. Every crypto call
 * catches all exceptions and reports failure as null or false, so callers must check results. The
 * RSA methods take DER bytes and read key integers from ASN1Util.getSequence elements before
 * building JCA key specs. The symmetric transformation name passes through a static field that all
 * callers share.
 */
package com.soltato.magice2e.jcaos;

import com.soltato.JCAOSProvider;
import com.soltato.jcaos.pkcs.PKCS8;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{
	static
	{
		// Registers the provider named "JCAOS" before any getInstance call that names it. Without
		// it, lookups fail and the methods return null.
		JCAOSProvider.installProvider();
	}

	public static int init()
	{
		return 0;
	}

	public static void finish()
	{
		return;
	}

	public static byte[] createMac(byte[] key, byte[] msg)
	{
		Mac mac = null;

		// Null input returns null before any provider lookup.
		if(key == null || msg == null)
			return null;

		try
		{
			mac = Mac.getInstance("HmacSHA256", "JCAOS");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(msg);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Recomputes the HMAC over msg and compares it in constant time. Null input or any error gives
	 * false.
	 */
	public static boolean verifyMac(byte[] key, byte[] msg, byte[] mac)
	{
		byte[] genMac = null;
		Mac m = null;

		if(key == null || msg == null || mac == null)
			return false;

		try
		{
			m = Mac.getInstance("HmacSHA256", "JCAOS");
            m.init(new SecretKeySpec(key, "HmacSHA256"));
            genMac = m.doFinal(msg);

            if(MessageDigest.isEqual(genMac, mac))
            	return true;
            else
            	return false;
		}
		catch(Exception e)
		{
			return false;
		}

	}

	public static boolean selftest()
	{
		return true;
	}

	public static int getRandom(byte[] random)
	{
		SecureRandom rand = null;

		// Fills the caller's array in place. Arrays of length 2 or less are left untouched and
		// give status 2; otherwise the method returns 0.
		if(random.length <= 2)
			return 2;

		rand = new SecureRandom();
		rand.nextBytes(random);

		return 0;
	}

    static String sAlgo = "seed";
    /**
     * Maps "aria" or "seed", in any letter case, to a CBC transformation with PKCS5 padding and
     * stores it in sAlgo. Any other name leaves sAlgo unchanged and returns its current value.
     */
    private static String getAlgorithm(String algo)
    {
        if(algo.equalsIgnoreCase("aria"))
        {
            sAlgo = "ARIA/CBC/PKCS5Padding";
        }
        else if(algo.equalsIgnoreCase("seed"))
        {
            sAlgo = "SEED/CBC/PKCS5Padding";
        }

        return sAlgo;
    }

	public static byte[] encrypt(String algo, byte[] key, byte[] iv, byte[] plain)
	{
        // These specs are built outside the try, so a null or empty key, or a null iv, throws to
        // the caller instead of returning null. The key's algorithm name is the raw algo string.
        SecretKeySpec keySpec = new SecretKeySpec(key, algo);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
		Cipher cipher = null;

		try
		{
			cipher = Cipher.getInstance(getAlgorithm(algo), "JCAOS");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

			// Both ciphers use 16-byte blocks, so padding rounds the output up to a whole block:
			// 20 plaintext bytes give 32.
			return cipher.doFinal(plain);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static byte[] decrypt(String algo, byte[] key, byte[] iv, byte[] cipher)
	{
        SecretKeySpec keySpec = new SecretKeySpec(key, algo);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
		Cipher dec = null;

		try
		{
			dec = Cipher.getInstance(getAlgorithm(algo), "JCAOS");
			dec.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

			return dec.doFinal(cipher);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static byte[] encrypt(byte[] publicKeyDER, byte[] key)
	{
        PublicKey pubKey = null;
		Cipher rsa = null;

		try
        {
            byte[][] pubKeyInfo = ASN1Util.getSequence(publicKeyDER);
			// Reads the DER as an RSAPublicKey sequence: element 0 is the modulus and element 1 is
			// the public exponent.
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(ASN1Util.getInteger(pubKeyInfo[0]), ASN1Util.getInteger(pubKeyInfo[1]));
            KeyFactory kf = KeyFactory.getInstance("RSA", "JCAOS");
            pubKey = kf.generatePublic(keySpec);
			// With SHA-256 OAEP, the largest input is the key size minus 66 bytes, so a 2048-bit
			// key wraps at most 190 bytes.
			rsa = Cipher.getInstance("RSA/NONE/OAEPWithSHA256andMGF1Padding", "JCAOS");
			rsa.init(Cipher.ENCRYPT_MODE, pubKey, new SecureRandom());

			return rsa.doFinal(key);
        }
        catch (Exception e)
        {
            return null;
        }

	}

	public static byte[] decrypt(byte[] privateKey, byte[] cipher)
	{
        PrivateKey priKey = null;
		Cipher rsa = null;

		try
        {
            byte[][] prvKeyInfo = ASN1Util.getSequence(privateKey);
            // Element 0 is the version and is skipped. Elements 1 to 8 follow the RSAPrivateKey
            // order that RSAPrivateCrtKeySpec expects: modulus, exponents, primes, CRT exponents,
            // and coefficient.
            RSAPrivateCrtKeySpec keySpec = new RSAPrivateCrtKeySpec(ASN1Util.getInteger(prvKeyInfo[1]), ASN1Util.getInteger(prvKeyInfo[2]),
                    ASN1Util.getInteger(prvKeyInfo[3]), ASN1Util.getInteger(prvKeyInfo[4]),
                    ASN1Util.getInteger(prvKeyInfo[5]), ASN1Util.getInteger(prvKeyInfo[6]),
                    ASN1Util.getInteger(prvKeyInfo[7]), ASN1Util.getInteger(prvKeyInfo[8]));

			KeyFactory kf = KeyFactory.getInstance("RSA", "JCAOS");
			priKey = kf.generatePrivate(keySpec);
			rsa = Cipher.getInstance("RSA/NONE/OAEPWithSHA256andMGF1Padding", "JCAOS");
			rsa.init(Cipher.DECRYPT_MODE, priKey, new SecureRandom());

			return rsa.doFinal(cipher);
        }
        catch (Exception e)
        {
            return null;
        }

	}

	public static byte[] decryptPrivateKey(byte[] password, byte[] enc)
	{
		// Built outside the try, so a constructor exception reaches the caller.
		PKCS8 pkcs8 = new PKCS8(enc);

		try
		{
            PrivateKey privateKey = pkcs8.decrypt(password);
			byte[][] keyInfo = ASN1Util.getSequence(privateKey.getEncoded());

			// Element 2 of PrivateKeyInfo is the privateKey octet string, whose content is the
			// RSAPrivateKey DER that decrypt(byte[], byte[]) parses.
			return ASN1Util.getOctetString(keyInfo[2]);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
