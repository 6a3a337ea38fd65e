// Stand-in for WeChat's sign-in request.
package com.tencent.mm.opensdk.modelmsg;

public class SendAuth {
	public static class Req {
		public String scope, state;
	}
}
