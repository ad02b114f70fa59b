/*
 * Streams every log line to standard output to be read rather than asserted. It launches without
 * the permission, grants it, then logs in, sends a guide step, watches a video, pays and shakes.
 * Idling the main looper runs the queued script calls, and the closing sleep gives AppsFlyer's
 * thread time to log.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android and the game's script would: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = AppActivityTest.launch(false);
        AppActivity activity = controller.get();
        System.out.println("asked for " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Both steps are needed: the grant makes later permission checks pass, and the callback
        // lets PlatformManager finish the setup it held back.
        shadowOf(activity.getApplication()).grantPermissions(AppActivityTest.PHONE_STATE);
        activity.onRequestPermissionsResult(1, AppActivityTest.PHONE_STATE, new int[] { PackageManager.PERMISSION_GRANTED });

        JSInterface.onLogin();
        JSInterface.uploadAnalytics("guide", "1", "");
        JSInterface.onWatch(3, 0);
        JSInterface.onPay("order1", "gem60", 6, "CNY", 6, "60 gems");
        JSInterface.onShake();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        Thread.sleep(3000); // AppsFlyer logs what it sends from its own thread
    }
}
