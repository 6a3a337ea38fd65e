/*
 * Holds a channel identifier string and returns it through a static getter.
 */
package com.evnodor.tc;

public final class MBGData {
	
	private static String channel_id = "mbgwanga";
	
	public static String get_channel_id() {
		return channel_id;
	}
}
