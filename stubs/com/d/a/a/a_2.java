// Stand-in for the tracking service's client: logs each call with its values.
package com.d.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    static final String TAG = "com.d.a.a.a_2";
    static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    public void a(String channel, Context context) {
        Log.i(TAG, "channel " + channel);
    }

    public void a(Context context, String appKey) {
        Log.i(TAG, "app key " + appKey);
    }

    public void a(int mode) {
        Log.i(TAG, "mode " + mode);
    }

    public void c() {
        Log.i(TAG, "resume");
    }

    public void d() {
        Log.i(TAG, "pause");
    }
}
