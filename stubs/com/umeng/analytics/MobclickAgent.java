// Stand-in for Umeng analytics (analytics server): logs each call with its values under the tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class MobclickAgent {
	public enum EScenarioType {
		E_UM_GAME
	}

	/**
	 * Every call only logs; nothing reaches Umeng.
	 */
	protected static void record(String call, Object... values) {
		Log.i("Umeng", call + " " + Arrays.toString(values));
	}

	public static void setDebugMode(boolean debug) {
		record("setDebugMode", debug);
	}

	public static void setScenarioType(Context context, EScenarioType type) {
		record("setScenarioType", type);
	}

	public static void onEvent(Context context, String event) {
		record("onEvent", event);
	}
}
