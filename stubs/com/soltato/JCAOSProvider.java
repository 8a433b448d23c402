/*
 * Stand-in for the maker's JCAOS crypto module, which can't be had: a JCA provider named "JCAOS"
 * whose algorithms are all handed on to BouncyCastle.
 */
package com.soltato;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class JCAOSProvider extends Provider
{
	private JCAOSProvider()
	{
		super("JCAOS", 1.0, "Stand-in for the JCAOS crypto module, served by BouncyCastle");
		putAll(new BouncyCastleProvider());
	}

	/**
	 * Registers the provider once; later calls leave it as it is.
	 */
	public static void installProvider()
	{
		if(Security.getProvider("JCAOS") == null)
			Security.addProvider(new JCAOSProvider());
	}
}
