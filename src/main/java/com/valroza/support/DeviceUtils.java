/*
 * Builds a device identifier by joining the Android ID with the build serial and hashing the
 * result to a 32-character lowercase hex MD5 string. The ID is read through getContext() from the
 * inherited supporter, so a context must be available before getUniqueID is called.
 */
package com.valroza.support;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device helpers. It extends ThirdpartySupporter only to reach the stored context.
 */
public class DeviceUtils extends ThirdpartySupporter{
	
    /**
     * 以 Android ID 加设备序列号的 MD5 作为设备唯一标识，MD5 不可用时返回原串
     */
    @SuppressLint("NewApi") 
    public static String getUniqueID(){
    	ContentResolver cr = getContext().getContentResolver();
        String uniqueID = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID) + Build.SERIAL;
        try {
        	uniqueID = toMD5(uniqueID);
		} catch (NoSuchAlgorithmException e) {
			// MD5 不可用时返回未加密的标识
		}
		return uniqueID;
   }
  
  private static String toMD5(String text) throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		byte[] digest = messageDigest.digest(text.getBytes());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digest.length; i++) {
			// Masking with 0xff turns a signed byte such as -1 into 255, so toHexString gives "ff"
			// rather than a sign-extended value.
			int number = digest[i] & 0xff;
			String hex = Integer.toHexString(number);
			// A byte below 16 gives a single digit, for example 10 gives "a", so a leading 0 keeps
			// every byte at two characters.
			if (hex.length() < 2) {
				sb.append(0);
			}
			sb.append(hex);
		}
		return sb.toString();
	}
  
}
