// Stand-in for WeChat's OpenSDK (billing, sign-in and the WeChat app): the API keeps the last request
// sent, and finds the WeChat app through the PackageManager.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	public static Object lastRequest;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			// Ignores appId; the SDK registers it with WeChat.
			public void registerApp(String id) {
			}

			public void sendReq(Object req) {
				lastRequest = req;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}
		};
	}
}
