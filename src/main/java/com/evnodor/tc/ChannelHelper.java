/*
 * Static bridge between game code and Android platform services: analytics, push registration,
 * Alipay and WeChat payments, and WeChat login. onCreate must run first, because it stores the
 * activity references, creates the WeChat API object and starts push registration, and later calls
 * read these static fields. Payment requests arrive through pay as comma-separated strings and are
 * dispatched to alipay or weixinpay. Results go back to script through
 * AppActivity.evalJS("cc.payRet(n)").
 */
package com.evnodor.tc;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class ChannelHelper {
	private static final String TAG = "[MBG]";
	
	private static String channel_id = "mbgwanga";
	public static String get_channel_id(){
		return channel_id;
	}

	private static Activity mactivity;
	private static AppActivity app;

	/**
	 * Call before any other method here; mactivity, app and api stay null until this runs.
	 */
	public static void onCreate(Activity activity, AppActivity appActivity) {
		mactivity = activity;
		app = appActivity;
		api = WXAPIFactory.createWXAPI(mactivity, WEIXIN_ID);
		
		UMGameAgent.init(mactivity);
		UMGameAgent.setDebugMode(false);
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setScenarioType(mactivity, MobclickAgent.EScenarioType.E_UM_GAME);

		mPushAgent = PushAgent.getInstance(mactivity);
		mPushAgent.onAppStart();
		// Registration finishes asynchronously, so deviceToken stays null until onSuccess fires
		// and stays unchanged on failure.
		mPushAgent.register(new IUmengRegisterCallback() {
	        
	        @Override
	        public void onSuccess(String deviceToken) {
	            Log.i(TAG, "device_token="+deviceToken);
	            ChannelHelper.deviceToken = deviceToken;
	        }
	        
	        @Override
	        public void onFailure(String s, String s1) {
	        }
	    });
	}

	public static void onStart() {
	}

	public static void onRestart() {
	}

	public static void onStop() {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onActivityResult(int requestCode, int resultCode,Intent data) {
	}

	public static void onResume() {
		UMGameAgent.onResume(mactivity);
	}

	public static void onPause() {
		UMGameAgent.onPause(mactivity);
	}

	public static void onDestroy() {
	}

	public static void exitGame() {
		System.exit(0);
	}

	public static void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	public static void failLevel(String level) {
		UMGameAgent.failLevel(level);
	}

	public static void finishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	public static void logPlayerLevel(int lvl) {
		UMGameAgent.setPlayerLevel(lvl);
	}

	/**
	 * Records a quantity of 1 at the given price.
	 */
	public static void logBuy(String name, int price) {
		UMGameAgent.buy(name, 1, price);
	}

	public static void logPay(int value, int price) {
		// Price is treated as hundredths, so 600 becomes 6.0; the constant 22 is passed unchanged.
		UMGameAgent.pay(price / 100.0D, value, 22);
	}

	public static void logEvent(String event) {
		MobclickAgent.onEvent(mactivity, event);
	}

	public static void logLogin(String uid) {
		UMGameAgent.onProfileSignIn(uid);
	}

	private static PushAgent mPushAgent;
	private static String deviceToken;

	/**
	 * Returns the token with a "3." prefix, so "abc" gives "3.abc". A null or empty token gives
	 * "0".
	 */
	public static String getDeviceToken() {
		if (deviceToken != null && !deviceToken.isEmpty()) {
			return "3." + deviceToken;
		} else {
			return "0";
		}

	}

	public static void login(String type) {
	}

	// ---------------------------支付宝
	/**
	 * 支付宝支付业务
	 * 
	 * @param payInfo
	 */
	public static void alipay(String payInfo) {
		// PayTask.pay blocks until the user finishes, so it runs on a new thread and hands its
		// result string to mHandler instead of calling script directly.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(app);
				String result = payTask.pay(payInfo,true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Builds a flat map from element name to text, skipping the root "xml" element;
	 * "<xml><a>1</a><b>2</b></xml>" gives {a=1, b=2}. A repeated name keeps its last value, and
	 * any parse exception returns null.
	 */
	public static Map<String, String> decodeXml(String content) {

		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				// getName is null outside tag events, which is harmless because only START_TAG
				// uses it.
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:

					if (!"xml".equals(nodeName)) {
						// nextText moves the parser to the matching end tag, so the following
						// next() continues with the next sibling.
						xml.put(nodeName, parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				}
				event = parser.next();
			}

			return xml;
		} catch (Exception e) {
		}
		return null;

	}

	/**
	 * 微信支付
	 * 
	 * @param partnerid
	 */
	

	public static void weixinpay(String partnerid, String nonceStr,
			String paySign, String prepayid, String timeStamp) {
		// Any exception while building or sending the request reports result 2; a successful send
		// reports nothing here.
		try{
		PayReq req = new PayReq();
		req.appId = WEIXIN_ID;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = paySign;
		
		api.registerApp(WEIXIN_ID);
		api.sendReq(req);}catch(Exception e){
			e.printStackTrace();
			AppActivity.evalJS("cc.payRet(2)");
		}
		return;
		
	}
	
	private static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
	private static IWXAPI api;

	public static boolean isWXAppInstalled() {
		// Depends on api, which onCreate creates.
		return api.isWXAppInstalled();
	}

	public static void sendWeChatAuthRequest(String state) {
		// send oauth request
		api.registerApp(WEIXIN_ID);
		final SendAuth.Req req = new SendAuth.Req();
		// Requests both user-info and friend scopes; state is passed through unchanged.
		req.scope = "snsapi_userinfo,snsapi_friend";
		req.state = state;
		api.sendReq(req);
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Only SDK_PAY_FLAG messages are acted on; others fall through to default.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
					AppActivity.evalJS("cc.payRet(0)");
				} else if(TextUtils.equals(resultStatus, "8000")){
					// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
					AppActivity.evalJS("cc.payRet(1)");
				}else{
					AppActivity.evalJS("cc.payRet(2)");
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	///////////////////////////////////////////////////////////////////////////////
	public static void pay(String paymsg){
		Log.i(TAG, "pay:"+paymsg);
		// Expects "alipay,<payInfo>" or "wxpay,partnerid,nonceStr,paySign,prepayid,timeStamp".
		// Only the second field goes to alipay, so text after a further comma is dropped. Too few
		// fields throw ArrayIndexOutOfBoundsException, and an unknown first field does nothing.
		String[] temp = paymsg.split(",");
		if(temp[0].equals("alipay")) {
			alipay(temp[1]);
		} else if(temp[0].equals("wxpay")) {
			weixinpay(temp[1], temp[2], temp[3], temp[4], temp[5]);
		}
	}
}
