/*
 * Declares callbacks the host supplies: a platform result report plus device, application, version
 * and display-metrics getters.
 */
package com.valroza.thirdparty.join;

public interface ThirdpartyHelper {

	public void thirdpartyPlatformResponse(int resultId, String message, int intData);
	public String getValroZaIMEI();
	public String getApplicationName();
	public String[] getVersion();
	public String getDisplayMetrics();

}
