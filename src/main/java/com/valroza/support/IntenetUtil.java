/*
 * Reads device facts for the rest of the library: the build brand, the active network as a number
 * code, and the SIM operator name. The network and SIM methods get their system services from
 * ThirdpartySupporter.getContext(), so that context must be set before either is called.
 */
package com.valroza.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valroza.thirdparty.join.ThirdpartySupporter;

public class IntenetUtil {

	/**
	 * 设备品牌
	 */
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/**
	 * 0 没有网络, 1 Wifi, 2 2G, 3 3G, 4 4G; any other kind of connection gives 5.
	 */
	@SuppressWarnings("deprecation")
	public static int getNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) ThirdpartySupporter.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like no active network and gives 0.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Any connected type that is neither Wifi nor mobile, such as Ethernet, gives 5 before the
		// subtype is read.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 5;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return 3;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		// Mobile subtypes not listed above, such as NETWORK_TYPE_NR, also give 5.
		default:
			return 5;
		}
	}

	/**
	 * SIM 卡运营商名称
	 */
	public static String getSimOperatorName() {
		TelephonyManager tm = (TelephonyManager) ThirdpartySupporter.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service the result is an empty string rather than null.
		return tm == null ? "" : tm.getSimOperatorName();
	}

}
