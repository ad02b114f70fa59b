/*
 * Singleton that owns the game activity, its context and a channel string, and starts the
 * analytics and ad SDKs. `start` records the activity, then on Android 6.0 and later runs
 * `initTeaAgent` only once `READ_PHONE_STATE` is granted, otherwise deferring it to
 * `onPermissionsResult`. It then registers AppsFlyer, configures `a_2` and starts `BUDSDK`. Other
 * code dispatches work to the GL thread via `evalJS` or the UI thread via `runUI`, and reads the
 * device id. Every instance method reads `context` or `activity`, so `start` must be called first.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.b.a_2;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ss.android.b.b.c;
import com.ss.android.b.b.f;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PlatformManager {
    /**
     * Created lazily on the first `getInstance` call.
     */
    static PlatformManager instance;
    /**
     * Set to the same object as `activity` in `start`.
     */
    Context context;
    Activity activity;
    String channel;

    static public PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    /**
     * Reads `context` and `channel`, so it only works after `start` has assigned them.
     */
    private void initTeaAgent(){
        c.a(
                f.a(context)
                        .a("shenyejiuguan1")
                        .b(channel)
                        .a(0)
                        .a());

    }

    public void start(Activity activity){
        this.activity = activity;
        this.context = activity;
        this.channel = "SYJG03TT1202420065100";

        // On Android 6.0 and later the permission is requested with request code 1 and
        // initialisation waits for the result. Older versions grant it at install, so
        // `initTeaAgent` runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (a_2.b(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.a.a_2.a(activity, new String[] { Manifest.permission.READ_PHONE_STATE },1);
            } else {
                initTeaAgent();
            }
        } else {
            initTeaAgent();
        }

        //af
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this.context);
        // Tracking is started on the activity's `Application`, after `init` has registered the
        // listener.
        AppsFlyerLib.getInstance().startTracking(this.activity.getApplication());

        com.d.a.a.a_2.a().a(channel,context);
        com.d.a.a.a_2.a().a(context,"YOUR_APP_KEY");

        com.d.a.a.a_2.a().a(0);

        BUDSDK.getInstance().start();

    }

    public void onPause(){
        com.d.a.a.a_2.a().d();
        // Both calls use `context`, and `onResume` mirrors them.
        c.b(context);
    }

    public void onResume(){
        com.d.a.a.a_2.a().c();
        c.a(context);
    }

    /**
     * `Cocos2dxJavascriptJavaBridge.evalString` is run through this, so script calls happen on the
     * GL thread rather than the caller's thread.
     */
    public void evalJS(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }

    public void runUI(Runnable runnable){
        // `runOnUiThread` runs the task at once if already on the UI thread, otherwise it queues
        // it.
        this.activity.runOnUiThread(runnable);
    }

    public void onPermissionsResult(String permission){
        // Any other permission name is ignored. This method receives no grant result, so it cannot
        // check whether the permission was actually granted.
        if(permission.equals(Manifest.permission.READ_PHONE_STATE)){
            Log.i("食堂","权限申请ok2");

            initTeaAgent();
        }
    }
    public String getDeviceId(){

        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";

        // Without the permission, or with no id, this returns an empty string.
        if (a_2.b(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = telephonyManager.getDeviceId();
        }
        // The telephony service may return null, which becomes an empty string so callers never
        // get null.
        return deviceId == null ? "" : deviceId;
    }
}
