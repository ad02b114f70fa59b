/*
 * Robolectric tests that launch AppActivity and check what reaches each service by reading the
 * lines the stubs log under their own tags. launch builds the activity with or without
 * READ_PHONE_STATE granted. script idles the main looper so that runnables posted through
 * Cocos2dxHelper run before the bridge log is read. appsFlyerEvent polls because AppsFlyer logs
 * from its own thread. Log lines pile up within a test, so later checks also see earlier entries.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerLib;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static final String[] PHONE_STATE = { Manifest.permission.READ_PHONE_STATE };
    static final String TEA_INIT = "init shenyejiuguan1 SYJG03TT1202420065100 0";

    static ActivityController<AppActivity> launch(boolean permitted) {
        // AppsFlyer writes the event lines that appsFlyerEvent reads only when debug logging is
        // on.
        AppsFlyerLib.getInstance().setDebugLog(true);
        if (permitted) {
            // Granting before setup() means onCreate already finds the permission and makes no
            // request. The device id is set after setup and is read by later logins.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setDeviceId("86516602");
        return controller;
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Runs what waits for the GL thread; returns each script the bridge was given. */
    static List<String> script() {
        shadowOf(Looper.getMainLooper()).idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** Waits for AppsFlyer's own thread to log the event's data. */
    static String appsFlyerEvent(String name) throws InterruptedException {
        // Checks up to 300 times, 100 ms apart, for about 30 seconds in all. The sleep sits in the
        // loop's update, so the first check runs at once, and a miss fails the test.
        for (int i = 0; i < 300; i++, Thread.sleep(100)) {
            for (String line : logs("AppsFlyer_4.8.13")) {
                if (line.contains("\"eventName\":\"" + name + "\"")) {
                    return line;
                }
            }
        }
        throw new AssertionError("AppsFlyer sent no " + name);
    }

    @Test
    public void launchAsksForPhoneStateAndOnlyGrantSetsUpTeaAgent() {
        AppActivity activity = launch(false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PHONE_STATE, request.requestedPermissions);
        // Without the grant, a_2's stub logs its whole setup at once, while c's logs only resume:
        // its init waits for the permission.
        assertEquals(Arrays.asList("channel SYJG03TT1202420065100", "app key YOUR_APP_KEY", "mode 0", "resume"), logs("com.d.a.a.a_2"));
        // A denied answer adds nothing; the granted one then logs init after the earlier resume.
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(Arrays.asList("resume"), logs("com.ss.android.b.b.c"));

        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Arrays.asList("resume", TEA_INIT), logs("com.ss.android.b.b.c"));
    }

    @Test
    public void launchWithPhoneStateSetsUpTeaAgentAtOnceAndPauseAndResumeReachIt() {
        ActivityController<AppActivity> controller = launch(true);
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        // With the grant already in place, init is logged before resume.
        assertEquals(Arrays.asList(TEA_INIT, "resume"), logs("com.ss.android.b.b.c"));
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume"), logs("com.d.a.a.a_2"));
        assertEquals(Arrays.asList("pause", "resume"), logs("com.ss.android.b.b.c"));
    }

    @Test
    public void loginGivesTheScriptTheDeviceIdOnlyWithPermission() {
        AppActivity activity = launch(false).get();
        // Without the permission, the script gets an empty id string.
        String withoutId = "JSCall(\"onLoginSuccess\" , \"\",\"zh_CN\" )";
        JSInterface.onLogin();
        assertEquals(Arrays.asList(withoutId), script());

        // No permission callback is needed here: the id is read afresh at each login, and b
        // records every login as successful either way.
        shadowOf(activity.getApplication()).grantPermissions(PHONE_STATE);
        JSInterface.onLogin();
        assertEquals(Arrays.asList(withoutId, "JSCall(\"onLoginSuccess\" , \"86516602\",\"zh_CN\" )"), script());
        assertEquals(Arrays.asList("login mobile true", "login mobile true"), logs("com.ss.android.b.e.b"));
        assertTrue(logs("com.d.a.a.a_2").contains("user id 86516602"));

        // A null device id gives the same empty-id script despite the permission; get(2) is the
        // line from this third login.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(null);
        JSInterface.onLogin();
        assertEquals(withoutId, script().get(2));
    }

    @Test
    public void tutorialStepReachesAppsFlyerOnlyForGuide() throws Exception {
        launch(true);
        JSInterface.uploadAnalytics("level", "7", "");
        JSInterface.uploadAnalytics("guide", "3", "");
        // The payload is logged as escaped JSON. Only guide becomes the tutorial event, and a
        // count of one shows the level call sent none.
        assertTrue(appsFlyerEvent("af_tutorial_completion").contains("af_tutorial_id\\\":\\\"3\\\""));
        assertEquals(1, Collections.frequency(logs("AppsFlyer_4.8.13"), "******* sendTrackingWithEvent: af_tutorial_completion"));
    }

    @Test
    public void paySuccessReportsThePendingProductOnce() {
        launch(true);
        // With no onPay yet, nothing is pending, so the script is not called. After onPay, the
        // first success reports gem60 and the second adds nothing.
        JSInterface._onPaySuccess();
        assertEquals(0, script().size());

        JSInterface.onPay("order1", "gem60", 6, "CNY", 6, "60 gems");
        JSInterface._onPaySuccess();
        JSInterface._onPaySuccess();
        assertEquals(Arrays.asList("JSCall(\"onPaySuccess\" , gem60)"), script());
    }

    @Test
    public void shakeVibratesTenMilliseconds() {
        AppActivity activity = launch(true).get();
        JSInterface.onShake();
        assertEquals(10, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void watchedVideoRewardsTheScript() throws Exception {
        launch(true);
        // Logging in first gives the video stub the device id. Its immediate callback gives the
        // script onWatchFinish, b a RewardedVideo event and AppsFlyer an ad event with type 3.
        JSInterface.onLogin();
        JSInterface.onWatch(3, 0);
        assertEquals(Arrays.asList("video for user 86516602"), logs("RewardedVideoNetwork"));
        assertTrue(script().contains("JSCall(\"onWatchFinish\")"));
        assertTrue(logs("com.ss.android.b.e.b").contains("[RewardedVideo, , , 1, BUD, , true, 1]"));
        assertTrue(appsFlyerEvent("af_ad_click").contains("af_adrev_ad_type\\\":3"));
    }
}
