package com.valroza.thirdparty.join;

/**
 * Implemented by the host app: supplies device and app details, receives platform results.
 */
public interface ThirdpartyHelper {

	public void thirdpartyPlatformResponse(int platForm, String pay_status, int payCode);
	public String getValroZaIMEI();
	public String getApplicationName();
	public String[] getVersion();
	public String getDisplayMetrics();

}
