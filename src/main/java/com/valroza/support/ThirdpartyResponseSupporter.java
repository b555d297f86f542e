/*
 * Receives platform results from the adapter it creates and passes them on to the shared
 * third-party helper. The one exception is the platform-extras request: for that id it builds a
 * report of device and channel details, one field per line, and sends it back under the same id.
 * The constructor reads the channel strings from resources before creating the adapter, and hands
 * the adapter this object as its response sink.
 */
package com.valroza.support;

import android.content.Context;
import android.util.Log;

import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

public class ThirdpartyResponseSupporter implements ThirdpartyResponse {

	String channel = "jar-world";
	private String mNetworkType;
	private String channel_name;
	private String channel_origin;

	public ThirdpartyResponseSupporter(Context context, ThirdpartyHandler handler, ThirdpartyHelper helper,
			String[] initData) {

		if (initData != null) {
			// A non-null array must have at least one entry, because an empty array throws here.
			channel = initData[0];
		}

		if (context != null) {
			channel_name = ResourseUtils.getString(context, "channel_name");
			channel_origin = ResourseUtils.getString(context, "channel_origin");
		}

		// A null initData is replaced by an empty array, so the adapter always receives an array.
		new ValroZaSupportXiaoMiSDK().create(context, this, handler, helper, initData == null ? new String[0] : initData);
	}

	@Override
	public void handlePlatformResponse(int resultId, String message, int intData) {
		switch (resultId) {
		case ThirdpartySupporter.INIT_PLATFORM_EXTRAS: // 获取sdk所需参数
			requestPlatformExtras();
			break;
		default:
			if (ThirdpartySupporter.getThirdpartyHelper() != null) {
				ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(resultId, message, intData);
			}
		}

	}

	public void requestPlatformExtras() {
		String linkId = "";
		String vercode = "";
		String devicetype = "";
		String sr = "";
		String deviceBrand = IntenetUtil.getDeviceBrand();

		if (ThirdpartySupporter.getThirdpartyHelper() != null) {
			linkId = ThirdpartySupporter.getThirdpartyHelper().getValroZaIMEI();
			// 版本号
			String[] versions = ThirdpartySupporter.getThirdpartyHelper().getVersion();
			// Entries 1 and 2 of the version array are read, so the helper must return at least
			// three entries.
			vercode = versions[2];
			devicetype = versions[1];
			sr = ThirdpartySupporter.getThirdpartyHelper().getDisplayMetrics();

		}

		// A state outside 0 to 4 leaves mNetworkType unchanged. On the first call it is still null
		// and is written as "null".
		switch (IntenetUtil.getNetworkState()) {
		case 0:
			mNetworkType = "没有网络";
			break;
		case 1:
			mNetworkType = "Wifi";
			break;
		case 2:
			mNetworkType = "2G";
			break;
		case 3:
			mNetworkType = "3G";
			break;
		case 4:
			mNetworkType = "4G";
			break;
		default:
			break;
		}

		// Eleven fields are appended in a fixed order, each ending in CRLF. Any null field is
		// written as the text "null".
		String extras = "";

		extras += channel_name + "\r\n";
		extras += channel_origin + "\r\n";
		extras += "Android" + "\r\n";
		extras += linkId + "\r\n";
		extras += vercode + "\r\n";
		extras += sr + "\r\n";
		extras += devicetype + "\r\n";
		extras += DeviceUtils.getUniqueID() + "\r\n";
		extras += mNetworkType + "\r\n";
		extras += IntenetUtil.getSimOperatorName() + "\r\n";
		extras += deviceBrand + "\r\n";

		// Every space in every field becomes &nbsp;. For example, "a b" is sent as "a&nbsp;b".
		extras = extras.replaceAll(" ", "&nbsp;");

		Log.i("extras : ", extras);

		if (ThirdpartySupporter.getThirdpartyHelper() != null) {
			ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(ThirdpartySupporter.INIT_PLATFORM_EXTRAS, extras, 0);
		}
	}

}
