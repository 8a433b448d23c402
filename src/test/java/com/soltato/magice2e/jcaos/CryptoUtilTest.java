/*
 * Runs CryptoUtil end to end: provider lifecycle, HMAC-SHA256 against a published vector, random
 * filling, SEED and ARIA in CBC mode, and RSA key transport with a password-protected PKCS#8 key
 * from test resources. Bad input is checked through the null, false or nonzero values these calls
 * return.
 */
package com.soltato.magice2e.jcaos;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Arrays;

import org.junit.Test;

public class CryptoUtilTest
{
	private static byte[] bytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void lifecycleInstallsProvider()
	{
		assertEquals(0, CryptoUtil.init());
		assertTrue(CryptoUtil.selftest());
		CryptoUtil.finish();
		// After finish the JCAOS provider is still registered with the JCA.
		assertNotNull(Security.getProvider("JCAOS"));
	}

	@Test
	public void hmacSha256()
	{
		byte[] key = bytes("Jefe");
		byte[] msg = bytes("what do ya want for nothing?");
		byte[] mac = CryptoUtil.createMac(key, msg);

		// RFC 4231, test case 2
		assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", ByteUtil.toString(mac));
		assertTrue(CryptoUtil.verifyMac(key, msg, mac));
		assertFalse(CryptoUtil.verifyMac(key, bytes("what do ya want for nothing!"), mac));
		// A null key or message gives a null MAC from createMac and false from verifyMac.
		assertNull(CryptoUtil.createMac(null, msg));
		assertFalse(CryptoUtil.verifyMac(key, null, mac));
	}

	@Test
	public void randomFillsOnlyLongerBuffers()
	{
		byte[] random = new byte[16];
		byte[] tiny = new byte[2];

		assertEquals(0, CryptoUtil.getRandom(random));
		assertFalse(Arrays.equals(new byte[16], random));
		// The 2-byte buffer is refused: the call returns 2 and leaves the bytes zero, while the
		// 16-byte buffer gets 0 and random content.
		assertEquals(2, CryptoUtil.getRandom(tiny));
		assertArrayEquals(new byte[2], tiny);
	}

	@Test
	public void seedAndAriaInCbc()
	{
		byte[] zero = new byte[16];
		byte[] counting = ByteUtil.toByteArray("000102030405060708090a0b0c0d0e0f");

		// With a zero iv the first CBC block is the block cipher's own: RFC 4269 for SEED, RFC 5794 for ARIA.
		assertEquals("5ebac6e0054e166819aff1cc6d346cdb",
				ByteUtil.toString(CryptoUtil.encrypt("SEED", zero, zero, counting)).substring(0, 32));
		// The algorithm name is matched without regard to case: "SEED", "Aria" and "seed" all
		// work.
		assertEquals("d718fbd6ab644c739da95f3be6451778",
				ByteUtil.toString(CryptoUtil.encrypt("Aria", counting, zero, ByteUtil.toByteArray("00112233445566778899aabbccddeeff"))).substring(0, 32));

		byte[] plain = bytes("a plain text that runs over several cipher blocks");
		for(String algo : new String[] {"seed", "aria"})
		{
			byte[] cipher = CryptoUtil.encrypt(algo, counting, zero, plain);
			// The 49-byte text is padded to four 16-byte blocks, so the cipher text is 64 bytes.
			assertEquals(64, cipher.length);
			assertArrayEquals(plain, CryptoUtil.decrypt(algo, counting, zero, cipher));
			// A wrong key may give null or other bytes, but not the plain text.
			assertFalse(Arrays.equals(plain, CryptoUtil.decrypt(algo, zero, zero, cipher)));
			// 40 bytes is not a whole number of 16-byte blocks, so decryption returns null.
			assertNull(CryptoUtil.decrypt(algo, counting, zero, Arrays.copyOf(cipher, 40)));
		}
	}

	@Test
	public void rsaKeyTransportWithProtectedPrivateKey()
	{
		byte[] publicKey = ByteUtil.readFile("src/test/resources/rsa-public.der");
		byte[] p8 = ByteUtil.readFile("src/test/resources/rsa-private.p8");
		byte[] sessionKey = ByteUtil.toByteArray("00112233445566778899aabbccddeeff");

		byte[] privateKey = CryptoUtil.decryptPrivateKey(bytes("secret"), p8);
		byte[] cipher = CryptoUtil.encrypt(publicKey, sessionKey);

		// RSA cipher text is as long as the modulus, so 256 bytes means a 2048-bit key.
		assertEquals(256, cipher.length);
		assertArrayEquals(sessionKey, CryptoUtil.decrypt(privateKey, cipher));
		assertNull(CryptoUtil.decryptPrivateKey(bytes("wrong"), p8));
		assertNull(CryptoUtil.decrypt(privateKey, Arrays.copyOf(cipher, 255)));
		// Key bytes that don't parse as a public key make encrypt return null.
		assertNull(CryptoUtil.encrypt(sessionKey, sessionKey));
	}
}
