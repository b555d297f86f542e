/*
 * Date helpers: the current time, formatting with a US-locale pattern, and parsing yyyy-MM-dd.
 * Each call builds a fresh SimpleDateFormat, so no formatter is shared between threads.
 */
package com.valroza.thirdparty.join;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * 当前时间
	 */
	public static Date currentTime() {
		return new Date();
	}

	/**
	 * 按给定格式把日期转为字符串，例如 "yyyy-MM-dd"
	 */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/**
	 * "yyyy-MM-dd" 字符串转为当天零点（默认时区）
	 */
	public static Date stringToDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
		} catch (ParseException e) {
			// A date that does not parse becomes an unchecked exception whose message is the input
			// string.
			throw new IllegalArgumentException(date, e);
		}
	}

}
