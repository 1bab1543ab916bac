/*
 * Holds an RSA public key parsed from base64 X.509 data and encrypts with RSA/ECB/PKCS1Padding.
 * setPublicKey must succeed before encrypt returns anything. Both methods signal failure with
 * false or null instead of exceptions.
 */
package com.belrebex.base.component.aace.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher
{
	protected PublicKey publicKey;

	/** @brief Set Public key from base64 format public key data.
	 */
	public boolean setPublicKey(String key)
	{
		try {
			// Failures in base64 decoding, spec parsing or key generation all land in the
			// Throwable catch, and publicKey keeps its previous value.
			byte[] exp = Base64.decode(key, Base64.DEFAULT);

			X509EncodedKeySpec spec = new X509EncodedKeySpec(exp);
			KeyFactory kf = KeyFactory.getInstance("RSA");

			publicKey = kf.generatePublic(spec);
			return true;
		}
		catch (Throwable e) {
			return false;
		}
	}

	/** @brief Encrypt data with the stored public key.
	 */
	public byte[] encrypt(byte[] source)
	{
		if (publicKey == null) {
			return null;
		}

		try{
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			// This is a single doFinal, so input longer than the PKCS#1 limit (modulus bytes minus
			// 11, e.g. 245 for a 2048-bit key) throws and yields null.
			return cipher.doFinal(source);
		}
		catch (Exception ex) {}

		return null;
	}
}
