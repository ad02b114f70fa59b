// Stand-in for the tea analytics agent: logs each call.
package com.ss.android.b.b;

import android.content.Context;
import android.util.Log;

public class c {
    static final String TAG = "com.ss.android.b.b.c";

    public static void a(f config) {
        Log.i(TAG, "init " + config.appName + " " + config.channel + " " + config.id);
    }

    public static void a(Context context) {
        Log.i(TAG, "resume");
    }

    public static void b(Context context) {
        Log.i(TAG, "pause");
    }
}
