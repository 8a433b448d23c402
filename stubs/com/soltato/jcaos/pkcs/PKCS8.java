/*
 * Stand-in for the maker's JCAOS crypto module, which can't be had: opens a password-protected
 * PKCS#8 private key (DER EncryptedPrivateKeyInfo) with the JDK's PBE ciphers.
 */
package com.soltato.jcaos.pkcs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PKCS8
{
	private final EncryptedPrivateKeyInfo info;

	public PKCS8(byte[] der)
	{
		try
		{
			info = new EncryptedPrivateKeyInfo(der);
		}
		catch(IOException e)
		{
			throw new IllegalArgumentException("not a DER EncryptedPrivateKeyInfo", e);
		}
	}

	/**
	 * The password's bytes are read as UTF-8. PBES2 parameters name the PBE algorithm, such as
	 * PBEWithHmacSHA256AndAES_128. A wrong password throws.
	 */
	public PrivateKey decrypt(byte[] password) throws GeneralSecurityException
	{
		AlgorithmParameters params = info.getAlgParameters();
		String algo = params.toString();
		PBEKeySpec keySpec = new PBEKeySpec(new String(password, StandardCharsets.UTF_8).toCharArray());
		Cipher cipher = Cipher.getInstance(algo);
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algo).generateSecret(keySpec), params);

		return KeyFactory.getInstance("RSA").generatePrivate(info.getKeySpec(cipher));
	}
}
