// Stand-in for the Alipay client (billing): answers unpaid, unless a test set the status of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static String nextStatus = "6001";

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once, unlike Alipay's pay; showLoading is ignored.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		String status = nextStatus;
		nextStatus = "6001";
		return "resultStatus={" + status + "};result={" + orderInfo + "};memo={}";
	}
}
