/*
 * Produces lowercase hex MD5 digests of one string, or of a list or array of strings joined in
 * index order with a fixed salt appended; the list and array forms hand off to the single-string
 * form.
 */
package com.zalrovan.netcall;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 
 * 生成MD5的工具类，您可以使用该工具类生产您所需要的md5的string
 *
 */

public class MD5 {
	private static String TAG = "MD5";

	/**
	 * <p>
	 * Title:String md5secret
	 * </p>
	 * <p>
	 * Description:将传入string md5
	 * </p>
	 * 
	 * @param md5secret
	 *            传入要生成md5的字符串
	 * @return 返回一个由您传入的字符串生成的16进制小写的md5string ，如果生成异常，返回null
	 */
	public static String getMD5(String md5secret) {
		try {
			// Hashes the UTF-8 bytes; the 16-byte digest becomes 32 hex characters.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(md5secret.getBytes("UTF-8"));
			StringBuilder ret = new StringBuilder(bytes.length << 1);
	        for (int i = 0; i < bytes.length; i++) {
	            // Writes the high nibble first, then the low one; masking with 0xf drops the sign
	            // extension, so byte -1 becomes "ff".
	            ret.append(Character.forDigit(
	                    (bytes[i] >> 4) & 0xf, 16));
	            ret.append(Character.forDigit(bytes[i] & 0xf, 16));
	        }
	        return ret.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when one of the two exceptions above was caught.
		return null;
	}

	/**
	 * <p>
	 * Description:将字符串列表，以顺序的(按照元素索引的从小到大的顺序)方式组合成字符串，并且在最后添加盐值字符串之后
	 * 获取原来组合的字符串的md5
	 * </p>
	 * 
	 * @param keys
	 *            传入要生成md5的字符串列表
	 * @return 返回一个由您传入的字符串生成的16进制小写的md5string ，列表为null时返回null
	 */
	public static String getMD5(List<String> keys) {
		// A null list gives null, while an empty list hashes the salt alone.
		if (keys != null) {
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				sb.append(key);
			}
			sb.append("YOUR_SIGN_SALT");
			LogUtil.i("buildStr length = " + sb.length());
			return getMD5(sb.toString());
		}
		return null;
	}

	/**
	 * <p>
	 * Description:将字符串数组，以顺序的(按照元素索引的从小到大的顺序)方式组合成字符串，并且在最后添加盐值字符串之后 获取原来组合的字符串的md5
	 * </p>
	 * 
	 * @param strs
	 *            传入要生成md5的字符串数组
	 * @return 返回一个由您传入的字符串生成的16进制小写的md5string ，如果生成异常，返回null
	 */
	public static String getMD5(String[] strs) {
			StringBuilder sb = new StringBuilder();
			// StringBuilder appends null elements as the text "null".
			for (String key : strs) {
				sb.append(key);
			}
			try {
				// Any exception from hashing is caught here and results in null.
				return MD5.getMD5(sb.append("YOUR_SIGN_SALT").toString());
			} catch (Exception e) {

			}
			return null;
	}
}
