package com.valroza.support;

import android.content.Context;

public class ResourseUtils {

	/**
	 * 
	 * 据strings.xml中配置的字符串名获取对应的字符串值
	 * @param context 上下文Context
	 * @param name 字符串名称
	 * @return name在values/strings.xml中所对应的字符串值
	 */
	public static String getString(Context context, String name) {
		// The string is looked up by name at run time in this app's package. getIdentifier returns
		// 0 when no such resource exists.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}

	/**   
	* @param context 上下文
	* @param name 数组名称
	* @return 返回字符串数组
	 */
	public static String[] getStringArrays(Context context, String name) {
		// Same name lookup, for a string-array resource.
		int resId = context.getResources().getIdentifier(name, "array", context.getPackageName());
		return context.getResources().getStringArray(resId);
	}
	
}
