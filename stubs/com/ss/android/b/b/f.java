// Stand-in for the tea agent's config builder: keeps what it is given; build returns itself.
package com.ss.android.b.b;

import android.content.Context;

public class f {
    String appName;
    String channel;
    int id;

    public static f a(Context context) {
        return new f();
    }

    public f a(String appName) {
        this.appName = appName;
        return this;
    }

    public f b(String channel) {
        this.channel = channel;
        return this;
    }

    public f a(int id) {
        this.id = id;
        return this;
    }

    public f a() {
        return this;
    }
}
