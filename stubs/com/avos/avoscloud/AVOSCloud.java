package com.avos.avoscloud;

import android.content.Context;

/**
 * Plain stand-in for the LeanCloud backend SDK, whose server can't be had here: it keeps what it
 * is given and contacts nothing.
 */
public class AVOSCloud {
    private static Context applicationContext;
    private static String applicationId;
    private static String clientKey;

    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context;
        applicationId = appId;
        clientKey = appKey;
    }
}
