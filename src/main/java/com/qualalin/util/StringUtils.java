package com.qualalin.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

	/**
	 * True for null and for "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 密码加密：UTF-8 文本的 MD5，32 位小写十六进制
	 */
	public static String encode(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 0 when the length lies in [min, max], -1 when shorter, 1 when longer.
	 */
	public static int checkLength(String str, int min, int max) {
		int length = str == null ? 0 : str.length();
		if (length < min) {
			return -1;
		}
		return length > max ? 1 : 0;
	}
}
