// Stand-in for WeChat's OpenSDK API (billing, sign-in and the WeChat app).
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
	void registerApp(String appId);

	/**
	 * The SDK's sendReq returns a boolean.
	 */
	void sendReq(Object req);

	boolean isWXAppInstalled();
}
