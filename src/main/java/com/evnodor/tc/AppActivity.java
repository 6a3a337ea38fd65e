/*
 * Forwards each lifecycle callback of the game's activity, and its new intents and activity
 * results, to ChannelHelper once the platform has handled them, and lets Java code run a script in
 * the game's JavaScript engine.
 */
package com.evnodor.tc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the super call in lifecycle methods; leaving it out makes the activity
		// throw SuperNotCalledException.
		super.onCreate(savedInstanceState);
		// ChannelHelper.onCreate gets this activity for both of its parameters.
		ChannelHelper.onCreate(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ChannelHelper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ChannelHelper.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChannelHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChannelHelper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChannelHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChannelHelper.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ChannelHelper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ChannelHelper.onActivityResult(requestCode, resultCode, data);
	}

	/** Hands a script to the game's JavaScript engine, e.g. "cc.payRet(0)". */
	public static void evalJS(String js) {
		Cocos2dxJavascriptJavaBridge.evalString(js);
	}
}
