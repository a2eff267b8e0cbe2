/*
 * Initializes the AVOSCloud SDK with this application's context when the app process starts,
 * before any activity runs.
 */
package com.pelnotra.electricspark.more.feedback;

import android.app.Application;

import com.avos.avoscloud.AVOSCloud;

/**
 * 使用leancloud来作为反馈之类的数据处理服务
 */
public class FeedbackDemoApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AVOSCloud.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY");
	}
}
