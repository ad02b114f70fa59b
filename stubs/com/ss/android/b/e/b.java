// Stand-in for the tea analytics agent's game events: logs each event with its values.
package com.ss.android.b.e;

import android.util.Log;

import java.util.Arrays;

public class b {
    static final String TAG = "com.ss.android.b.e.b";

    public static void a(String method, boolean success) {
        Log.i(TAG, "login " + method + " " + success);
    }

    public static void a(String name, String a, String b, int c, String channel, String d, boolean e, int f) {
        Log.i(TAG, Arrays.asList(name, a, b, c, channel, d, e, f).toString());
    }
}
