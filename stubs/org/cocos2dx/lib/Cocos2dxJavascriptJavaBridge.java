// Stand-in for the game engine's JavaScript runtime: logs and keeps the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static String lastScript;

	public static void evalString(String script) {
		Log.i("Cocos2dx", "evalString " + script);
		lastScript = script;
	}
}
