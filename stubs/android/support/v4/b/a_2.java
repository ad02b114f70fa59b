// Stand-in for the support library's permission check: hands on to the platform's.
package android.support.v4.b;

import android.content.Context;

public class a_2 {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
