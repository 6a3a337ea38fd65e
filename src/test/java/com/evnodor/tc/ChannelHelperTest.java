/*
 * Tests ChannelHelper under Robolectric by reading what it hands to the SDK classes through their
 * static fields and logs: the bridge's lastScript, the WeChat factory's lastRequest, PayTask's
 * nextStatus and the Umeng log tag.
 */
package com.evnodor.tc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChannelHelperTest {
	private ActivityController<AppActivity> app;

	@Before
	public void launch() {
		// Cleared so that a script left by an earlier test cannot satisfy an assertion here.
		Cocos2dxJavascriptJavaBridge.lastScript = null;
		// setup runs create, start and resume, so ChannelHelper's lifecycle hooks have run before
		// each test.
		app = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void startRegistersForPush() {
		String before = ChannelHelper.getDeviceToken();
		// A second launch registers for push again and must leave a different token.
		launch();
		assertNotEquals(before, ChannelHelper.getDeviceToken());
		assertTrue(ChannelHelper.getDeviceToken().startsWith("3."));
	}

	private String alipay() throws InterruptedException {
		Cocos2dxJavascriptJavaBridge.lastScript = null;
		ChannelHelper.pay("alipay,ORDER");
		// Polls at most 200 times with 10 ms sleeps, about 2 s in all, idling the main looper so
		// that a result posted there can run; returns null if no script arrives.
		for (int i = 0; i < 200 && Cocos2dxJavascriptJavaBridge.lastScript == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return Cocos2dxJavascriptJavaBridge.lastScript;
	}

	@Test
	public void alipayAnswersByStatus() throws InterruptedException {
		// PayTask resets its status after each payment, so the first call sees status 6001 and
		// returns 2, while 9000 gives 0 and 8000 gives 1.
		assertEquals("cc.payRet(2)", alipay());
		PayTask.nextStatus = "9000";
		assertEquals("cc.payRet(0)", alipay());
		PayTask.nextStatus = "8000";
		assertEquals("cc.payRet(1)", alipay());
	}

	@Test
	public void wxpaySendsPayReq() {
		// The fields after wxpay fill partnerId, nonceStr, sign, prepayId and timeStamp in that
		// order, and packageValue is always Sign=WXPay.
		ChannelHelper.pay("wxpay,partner,nonce,sign,prepay,123");
		PayReq req = (PayReq) WXAPIFactory.lastRequest;
		assertEquals(List.of("partner", "nonce", "sign", "prepay", "123", "Sign=WXPay"),
				List.of(req.partnerId, req.nonceStr, req.sign, req.prepayId, req.timeStamp, req.packageValue));
		// With fewer than five fields the call throws instead of reporting a code to the game.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> ChannelHelper.pay("wxpay,partner"));
		// With the private WeChat API field cleared, pay reports code 2 to the game instead.
		ReflectionHelpers.setStaticField(ChannelHelper.class, "api", null);
		ChannelHelper.pay("wxpay,partner,nonce,sign,prepay,123");
		assertEquals("cc.payRet(2)", Cocos2dxJavascriptJavaBridge.lastScript);
	}

	@Test
	public void weChatSignIn() {
		ChannelHelper.sendWeChatAuthRequest("state1");
		SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastRequest;
		assertEquals("state1", req.state);
		assertEquals("snsapi_userinfo,snsapi_friend", req.scope);
		// WeChat counts as installed only once the package manager knows com.tencent.mm.
		assertFalse(ChannelHelper.isWXAppInstalled());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		assertTrue(ChannelHelper.isWXAppInstalled());
	}

	@Test
	public void analyticsReachUmeng() {
		ChannelHelper.startLevel("1-1");
		ChannelHelper.failLevel("1-2");
		ChannelHelper.finishLevel("1-3");
		ChannelHelper.logPlayerLevel(5);
		ChannelHelper.logBuy("sword", 300);
		ChannelHelper.logPay(60, 600);
		ChannelHelper.logEvent("open");
		ChannelHelper.logLogin("uid");
		// The pause is what produces the onPause entry.
		app.pause();
		List<String> logs = ShadowLog.getLogsForTag("Umeng").stream().map(log -> log.msg).collect(Collectors.toList());
		// containsAll ignores order and extra entries such as init. The expected values show
		// logBuy passing a count of 1 and the price as a double, and logPay(60, 600) dividing both
		// numbers by ten and adding source 22.
		assertTrue(logs.toString(), logs.containsAll(List.of("onResume []", "startLevel [1-1]", "failLevel [1-2]",
				"finishLevel [1-3]", "setPlayerLevel [5]", "buy [sword, 1, 300.0]", "pay [6.0, 60.0, 22]",
				"onEvent [open]", "onProfileSignIn [uid]", "onPause []")));
	}

	@Test
	public void decodeXml() {
		// A repeated tag keeps its last value, so a maps to 2, and mismatched tags give null
		// rather than an exception.
		assertEquals(Map.of("a", "2", "b", "x"), ChannelHelper.decodeXml("<xml><a>1</a><b>x</b><a>2</a></xml>"));
		assertNull(ChannelHelper.decodeXml("<xml><a>1</b></xml>"));
	}
}
