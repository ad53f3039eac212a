/*
 * Formats times, durations, money and numbers into display strings, styles a text span, and
 * converts dp, sp and pixel units. Date patterns are formatted in the device's default time zone
 * with a new SimpleDateFormat per call, so no formatter is shared between threads. Decimal
 * formatting goes through DecimalFormat with an explicit rounding mode, using the default locale's
 * separators.
 */
package com.velreza.card.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一些格式转换类，接收用于展示
 */
public class FormatUtil {

	/**
	 * Formats the millisecond timestamp in the default time zone; Locale.CHINA fixes only the
	 * locale-dependent symbols.
	 */
	public static String getDataYMDFromTimestamp(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(timestamp));
	}

	public static String getDataMDHMFromTimestamp(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date(timestamp));
	}

	public static String getDataHFromTimestamp(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("HH", Locale.CHINA);
		return format.format(new Date(timestamp));
	}

	/**
	 * 时间戳转为 yyyyMMdd
	 */
	public static String getDataDHMTimestamp(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		return format.format(new Date(timestamp));
	}


	/**
	 * 返回 "?" 加当天日期(yyyyMMdd)的后缀
	 */
	public static String getImageTimeStep(){
		// The result changes once per calendar day in the default time zone.
		return "?"+getDataDHMTimestamp(System.currentTimeMillis());
	}

	/**
	 * 计算两个毫秒时间戳之差，格式为 X时Y分
	 */
	public static String dateToStamp(String begintime, String endtime){
		if (begintime == null || endtime == null || begintime.equals("") || endtime.equals("")) {
			return "";
		}
		// Long.valueOf throws NumberFormatException on non-numeric input.
		long between = Long.valueOf(endtime) - Long.valueOf(begintime);
		// Both operands are long, so the division truncates before the widening to double and hour
		// is whole hours. For 5,400,000 ms, hour is 1 and min is 30, giving "1时30分".
		double hour    =     between/(60*60*1000);
		// Minutes past the last whole hour; the extra modulo by a day does not change that value.
		double min     =     between%(24*60*60*1000)%(60*60*1000)/(60*1000);
		return (int)hour+"时"+(int)min+"分";
	}

	/**
	 * 毫秒数转为 天/小时/分/秒
	 *
	 * @param second 毫秒数
	 */
	public static String secondToTime(long second) {
		// Worked example: 90,061,000 ms becomes 90,061 s, which is 1 day, 1 hour, 1 minute and 1
		// second. Leading zero units are left out, so 61,000 ms gives "1分1秒".
		second = second / 1000;
		long days = second / 86400;
		second = second % 86400;
		long hours = second / 3600;
		second = second % 3600;
		long minutes = second / 60;
		second = second % 60;
		if (days > 0) {
			return days + "天" + hours + "小时" + minutes + "分" + second + "秒";
		} else if (hours > 0) {
			return hours + "小时" + minutes + "分" + second + "秒";
		} else {
			return minutes + "分" + second + "秒";
		}
	}

	/**
	 * 毫秒数转为天数，不足一天时为小时数
	 *
	 * @param second 毫秒数
	 */
	public static String secondToDay(long second) {
		// Under one day it shows whole hours, so 7,200,000 ms gives "2时" and anything under an
		// hour gives "0时".
		second = second / 1000;
		long days = second / 86400;
		if (days > 0) {
			return days + "天";
		} else {
			return second / 3600 + "时";
		}
	}

	/**
	 * 毫秒数转为 时、分、秒 三段，分和秒补足两位
	 */
	public static String[] secondToTimeByHHS(long second) {
		// Hours do not wrap at 24. For example, 3,725,000 ms gives {"1", "02", "05"}.
		String[] times = new String[3];
		second = second / 1000;
		long hours = second / 3600;
		second = second % 3600;
		long minutes = second / 60;
		second = second % 60;
		times[0] = String.valueOf(hours);
		times[1] = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
		times[2] = second >= 10 ? String.valueOf(second) : "0" + second;
		return times;
	}

	/*全文黑色，前5个字符灰色，"利"之后到倒数第二个字符为红色*/
	public static SpannableStringBuilder getStyleText(String conlog) {
		// Strings shorter than five characters make the gray span throw. If "利" does not occur at
		// index 6 or later, indexOf returns -1 and the red span starts at index 0.
		SpannableStringBuilder style = new SpannableStringBuilder(conlog);
		style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, conlog.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.RED), conlog.indexOf("利", 6) + 1, conlog.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	/**
	 * 向下取整
	 */
	public static String formatDoubleFloor(double value) {
		// FLOOR rounds toward negative infinity, so 2.9 gives "2" and -2.1 gives "-3".
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		DecimalFormat decimalFormat = new DecimalFormat("#");
		decimalFormat.setRoundingMode(RoundingMode.FLOOR);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 千分位分隔，最多两位小数
	 */
	public static String formatFollowMoney(double value) {
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		// Groups digits by three and keeps up to two optional decimals, so 1234567.891 gives
		// "1,234,567.89" and 5.0 gives "5".
		DecimalFormat decimalFormat = new DecimalFormat("####,###,###.##");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 四舍五入取整
	 */
	public static String formatDouble(double value) {
		// HALF_UP with no decimals: 2.5 gives "3" and 2.4 gives "2".
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		DecimalFormat decimalFormat = new DecimalFormat("#");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 四舍五入，最多一位小数
	 */
	public static String formatDouble1(double value) {
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		// The decimal is optional: 1.25 gives "1.3" and 2.0 gives "2".
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 四舍五入，最多两位小数
	 */
	public static String formatDouble2(double value) {
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		// At most two optional decimals: 3.14159 gives "3.14" and 1.0 gives "1".
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 四舍五入，最多四位小数
	 */
	public static String formatDouble4(double value) {
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
		// 0.123456 gives "0.1235".
		DecimalFormat decimalFormat = new DecimalFormat("#.####");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * 保留两位小数
	 */
	public static String formatMoney(double money) {
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(money));
		// Always two decimals, so 5 gives "5.00".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}


	/**
	 * 保留一位小数
	 */
	public static String formatNumberForOne(double m){
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(m));
		// Always one decimal, so 2 gives "2.0".
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(bigDecimal.doubleValue());
	}

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dpVal) {
		// Uses the context's density and adds 0.5 to round to nearest, unlike dp2px(int), which
		// truncates.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpVal * scale + 0.5f);
	}

	/**
	 * Uses system display metrics and truncates the result.
	 */
	public static  int dp2px(int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * px转dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * sp转px
	 */
	public static int sp2px(Context context, int spValue) {
		// scaledDensity includes the user's font-size setting, so the result grows with larger
		// system fonts.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Finds today's local midnight by subtracting the current hour, minute and second from now.
	 * Times at or after it read "今天", up to one day earlier "昨天", up to two days earlier "前天", and
	 * older ones get a full date. Times in the future also read "今天".
	 */
	public static String format(long t) {
		long currentTime = System.currentTimeMillis();
		long day = 60 * 60 * 24;
		Date d = new Date();
		d.setTime(currentTime);
		int hours = d.getHours();
		int min = d.getMinutes();
		int sec = d.getSeconds();
		currentTime = currentTime - (hours * 60 * 60 + min * 60 + sec) * 1000;

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		if (t >= currentTime) {
			d.setTime(t);
			return "今天" + "    " + sdf.format(d);
		} else if (t >= (currentTime - day * 1000)) {
			d.setTime(t);
			return "昨天" + "    " + sdf.format(d);
		} else if (t >= (currentTime - 2 * day * 1000)) {
			d.setTime(t);
			return "前天" + "    " + sdf.format(d);
		} else {
			sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
			d.setTime(t);
			return sdf.format(d);
		}
	}

	public static String getTimeStateNew(String str) {
		String s = str;
		// 秒级时间戳补足为毫秒
		if (Long.valueOf(str) / Long.valueOf("1000000000000").longValue() < 1l && Long.valueOf(str) / Long.valueOf("1000000000").longValue() >= 1l) {
			s = str + "000";
		}

		Timestamp t = new Timestamp(Long.valueOf(s).longValue());
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		long lTime = currentTime.getTime() - t.getTime();
		// Whole elapsed days by truncating division. Zero days falls through to the hour and
		// minute checks, 1 to 3 days reads "N天前", and more than 3 shows the date. A future
		// timestamp makes every count below 1, so it reads "刚刚".
		long day = lTime / (1000 * 60 * 60 * 24);

		if (day <= 3) {
			if (day <= 3 && day >= 1) {
				return ((Long.valueOf(day)).intValue() + "天前");
			} else {
				long hour = lTime / (1000 * 60 * 60);
				if (hour >= 1) {
					return (hour + "小时前");
				} else {
					long min = lTime / (1000 * 60);
					if (min >= 1) {
						return (min + "分钟前");
					} else {
						return ("刚刚");
					}
				}
			}
		}else {
			return (sdf.format(t));
		}
	}

	/**
	 * Null gives "-". Non-numeric text throws NumberFormatException. Two decimals are formatted
	 * with the default locale.
	 */
	public static String formatAmount(String n) {
		if (n == null)
			return "-";
		double m = Double.parseDouble(n);
		return "￥" + String.format("%.2f", m);

	}
}
