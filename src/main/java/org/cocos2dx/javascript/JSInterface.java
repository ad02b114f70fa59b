/*
 * Static entry points through which the game's script asks the native side to record a purchase,
 * play an ad, log in, vibrate or report analytics, and results are sent back to the script.
 * `onPay` stores a pending order in static fields, and `_onPaySuccess` consumes it, clears it and
 * posts `onPaySuccess` back to the script. Ad completion and login send AppsFlyer events before
 * queuing `onWatchFinish` or `onLoginSuccess`. All calls reach the context, the activity and the
 * GL thread through the `PlatformManager` singleton, so its `start` must run first.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.d.a.a.a_2;
import com.ss.android.b.e.b;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSInterface {

    /**
     * A non-null `PayOrderId` marks a purchase as pending, and the other three fields belong to
     * that same order.
     */
    static private String PayOrderId;
    static private String ProductId;
    static private float CurrencyAmount;
    static private String CurrencyType;

    static public void _onPaySuccess(){
        // With no pending order (never set, or already consumed), nothing is sent, so a repeated
        // success call is dropped.
        if(PayOrderId == null) return;

        PayOrderId = null;
        CurrencyAmount = 0;
        CurrencyType = null;

        Runnable runnable = new Runnable() {
            private String productId;
            public Runnable setProductId(String productId){
                this.productId = productId;
                return this;
            }
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("JSCall(\"onPaySuccess\" , "+productId+")");
            }
        }.setProductId(ProductId);
        ProductId = null;
        PlatformManager.getInstance().evalJS(runnable);
    }

    static public void _onWatchFinish(){
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The ad type is read from `BUDSDK`'s current `rewardType` at the moment the watch
        // finishes.
        eventValue.put("af_adrev_ad_type", BUDSDK.getInstance().rewardType);

        AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().context, "af_ad_click", eventValue);

        //tea
        b.a("RewardedVideo","","",1,"BUD","",true,1);

        Runnable runnable = new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("JSCall(\"onWatchFinish\")");
            }
        };
        PlatformManager.getInstance().evalJS(runnable);
    }

    static public void onLogin(){
        PlatformManager.getInstance().runUI(new Runnable() {
            @Override
            public void run() {

            }
        });

        //tea
        b.a("mobile", true);

        //af
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().context, "af_login", eventValue);

        // Without the phone-state permission this is an empty string, and that empty string is
        // also what gets logged and passed on.
        String deviceId = PlatformManager.getInstance().getDeviceId();

        BUDSDK.getInstance().login(deviceId);
        a_2.a().a(deviceId);

        Log.i("设备号",deviceId);
        // The id is read again on the GL thread. For id 123 the script receives
        // `JSCall("onLoginSuccess" , "123","zh_CN" )`.
        PlatformManager.getInstance().evalJS(new Runnable() {
            public void run() {
                StringBuilder js = new StringBuilder();
                js.append("JSCall(\"onLoginSuccess\" , \"");
                String deviceId = PlatformManager.getInstance().getDeviceId();
                js.append(deviceId);
                js.append("\",\"zh_CN\" )");
                Cocos2dxJavascriptJavaBridge.evalString(js.toString());
            }
        });
    }

    /**
     * Only an exact `"guide"` match is reported, and other types are ignored. A null `logType`
     * throws `NullPointerException`.
     */
    static public void uploadAnalytics(String logType , String logValue , String logParam){

        if(logType.compareTo("guide") == 0){
            //af
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_tutorial_id", logValue);

            AppsFlyerLib.getInstance().trackEvent(PlatformManager.getInstance().context, "af_tutorial_completion", eventValue);
        }
    }

    /**
     * A new call overwrites any earlier pending order that has not yet been consumed by
     * `_onPaySuccess`.
     */
    static public void onPay(String orderID, String productID , float currencyAmount , String currencyType , float price , String productName){
        PayOrderId = orderID;
        ProductId = productID;
        CurrencyAmount = currencyAmount;
        CurrencyType = currencyType;
    }

    /**
     * Vibrates for 10 milliseconds, and needs `start` to have set the context.
     */
    static public void onShake(){
        Vibrator vibrator = (Vibrator) PlatformManager.getInstance().context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
    }

    static public void onWatch(final int adType, final int adInfo){
        PlatformManager.getInstance().runUI(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Only `adType` is passed on to the ad SDK.
        BUDSDK.getInstance().show(adType);

    }
}
