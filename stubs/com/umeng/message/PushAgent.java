// Stand-in for Umeng push (push server): registering hands a newly made device token to the callback.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void onAppStart() {
	}

	public void register(IUmengRegisterCallback callback) {
		// Answers at once; Umeng's register answers asynchronously.
		callback.onSuccess(UUID.randomUUID().toString());
	}
}
