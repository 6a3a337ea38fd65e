/*
 * Runs as a Robolectric test. It starts AppActivity, then for each call matches ChannelHelper's
 * public methods by name and argument count, turns a word into an int where the parameter is int,
 * and invokes the method statically.
 */
package com.evnodor.tc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app, then makes the game's calls given in the property "calls", e.g. "pay alipay,ORDER;getDeviceToken". */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		// With no property, split gives one empty call, and no method has that empty name.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split(" ");
			for (Method method : ChannelHelper.class.getMethods()) {
				// Every overload that matches runs, and a call that matches none is skipped
				// silently.
				if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
					Object[] args = new Object[words.length - 1];
					for (int i = 0; i < args.length; i++) {
						args[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(words[i + 1]) : words[i + 1];
					}
					System.out.println(call.trim() + " -> " + method.invoke(null, args));
					// The pause and idle give background work time, then run the tasks posted to
					// the main looper before the next call.
					Thread.sleep(200);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
		}
	}
}
