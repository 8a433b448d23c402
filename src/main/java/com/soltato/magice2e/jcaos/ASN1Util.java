package com.soltato.magice2e.jcaos;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

public class ASN1Util
{
	/**
	 * The elements of a DER SEQUENCE, in order, each as its own complete DER encoding. Malformed
	 * input throws.
	 */
	public static byte[][] getSequence(byte[] der) throws IOException
	{
		ASN1Sequence seq = ASN1Sequence.getInstance(der);
		byte[][] elements = new byte[seq.size()][];

		for(int i=0;i<elements.length;i++)
			elements[i] = seq.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER);

		return elements;
	}

	public static BigInteger getInteger(byte[] der)
	{
		return ASN1Integer.getInstance(der).getValue();
	}

	public static byte[] getOctetString(byte[] der)
	{
		return ASN1OctetString.getInstance(der).getOctets();
	}
}
