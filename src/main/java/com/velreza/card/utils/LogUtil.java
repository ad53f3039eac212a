/*
 * Wraps android.util.Log behind one public switch and splits long debug messages into
 * 2000-character pieces.
 */
package com.velreza.card.utils;

public class LogUtil {

	/**
	 * Public and mutable; setting it false silences every method here.
	 */
	public static boolean isShowingLog = true;

	private static final int LOG_MAXLENGTH = 2000; // 最长字符

	public static void i(String tag, String msg) {
		if (isShowingLog) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isShowingLog) {
			android.util.Log.e(tag, msg);
		}
	}

	public static void d(String msg) {
		d("LOGGER", msg);
	}

	/**
	 * Only the final piece uses the plain tag; earlier pieces get the tag with the loop index
	 * appended. A 4,500-character message logs 0–2000 as tag+"0", 2000–4000 as tag+"1", and the
	 * rest under tag. After 100 full pieces (200,000 characters) the loop ends and any remainder
	 * is not logged.
	 */
	public static void d(String tag, String msg) {
		if (isShowingLog) {
			int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					android.util.Log.d(tag + i, msg.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					android.util.Log.d(tag, msg.substring(start, strLength));
					break;
				}
			}
		}
	}



}
