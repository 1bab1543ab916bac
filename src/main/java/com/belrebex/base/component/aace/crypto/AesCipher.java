/*
 * Wraps the JCE AES cipher in ECB mode with PKCS5 padding. It offers static one-shot helpers that
 * take a raw key or a SecretKeySpec, and instance methods that use a 16-byte key stored by setKey.
 * Every method reports failure by returning null rather than throwing. The instance encrypt and
 * decrypt return null until setKey has succeeded. A new Cipher is created on each call, so calls
 * share no cipher state.
 */
package com.belrebex.base.component.aace.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
	protected SecretKeySpec key;

	public boolean setKey(byte[] key)
	{
		// Only 16-byte keys are accepted; a rejected key leaves any previously set key in place.
		if (key == null || key.length != 16) {
			return false;
		}

		this.key = new SecretKeySpec(key, "AES");
		return true;
	}

	public static byte[] encryptWithKey(byte[] src, byte[] key)
	{
		try {
			// The key length is not checked here; a null or invalid key ends as null, either from
			// this catch or from the one in encryptWithSpec.
			SecretKeySpec	 AesKey = new SecretKeySpec(key, "AES");
			return encryptWithSpec(src, AesKey);
		}
		catch (Exception e) {
			return null;
		}
	}

	public static byte[] decryptWithKey(byte[] src, byte[] key)
	{
		try {
			SecretKeySpec AesKey = new SecretKeySpec(key, "AES");
			return decryptWithSpec(src, AesKey);
		}
		catch (Exception e) {
			return null;
		}
	}

	public static byte[] encryptWithSpec(byte[] src, SecretKeySpec key)
	{
		try{
			final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,key);
			return cipher.doFinal(src);
		}
		catch (Exception ex) {
			// Encryption failures are printed before null is returned; decryptWithSpec stays
			// silent.
			ex.printStackTrace();
		}
		return null;
	}

	public static byte[] decryptWithSpec(byte[] cipherData, SecretKeySpec key)
	{
		try{
			final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,key);
			return cipher.doFinal(cipherData);
		}
		catch (Exception ex) {}

		return null;
	}

	public byte[] decrypt(byte[] cipherData)
	{
		if (key == null) {
			return null;
		}

		if (cipherData == null) {
			return null;
		}

		try {
			final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);

			// update may hold back the last block until padding can be removed, so the plaintext
			// can be split between update and doFinal and joined below; when update returns
			// nothing, doFinal alone holds the whole result.
			byte[] updateOutput = cipher.update(cipherData);
			if (updateOutput.length == 0) {
				return cipher.doFinal();
			}

			byte[] finalOutput = cipher.doFinal();

			byte[] outdata = new byte[updateOutput.length + finalOutput.length];
			System.arraycopy(updateOutput, 0, outdata, 0, updateOutput.length);
			System.arraycopy(finalOutput, 0, outdata, updateOutput.length, finalOutput.length);

			return outdata;
		}
		catch (Throwable ex) {}

		return null;
	}

	public byte[] encrypt(byte[] source)
	{
		if (key == null) {
			return null;
		}

		try{
			final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,key);

			// Room for all update output: the source length plus one block. The final padded block
			// comes from doFinal and is joined separately below.
			byte[] outdata = new byte[source.length + cipher.getBlockSize()];
			int outPos = 0;
			int processLen = 0;

			// encrypt in chunks of at most 128 bytes
			while (processLen < source.length) {
				int len = source.length - processLen;
				if (len > 128) {
					len = 128;
				}

				byte[] ciphertext = cipher.update(source, processLen, len);
				System.arraycopy(ciphertext, 0, outdata, outPos, ciphertext.length);

				outPos += ciphertext.length;
				processLen += len;
			}

			// outPos stays 0 for empty input or input shorter than one block, so doFinal's output
			// is then the whole ciphertext.
			if (outPos == 0) {
				return cipher.doFinal();
			}

			// With a 200-byte source, update normally yields 128 then 64 bytes, and doFinal yields
			// the last 8 data bytes plus 8 padding bytes, giving 208 in total.
			byte[] out = cipher.doFinal();
			byte[] result = new byte[out.length + outPos];
			System.arraycopy(outdata, 0, result, 0, outPos);
			System.arraycopy(out, 0, result, outPos, out.length);
			return result;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}
}
