/*
 * Stand-in for the channel's game SDK, a sign-in and billing service not rebuilt here. It logs
 * each call and answers through init's callback: init reads the game config asset, login signs in
 * a local guest account kept in SharedPreferences, pay answers unpaid, logOut and exit call back.
 */
package com.yzx.platfrom.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.yzx.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.yzx.platfrom.core.plugin.pay.YZXPayParams;
import com.yzx.platfrom.utils.MD5;
import com.yzx.platfrom.verify.NTToken;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class YZXGameSDK {
    private static final String TAG = "YZXGameSDK";
    private static final String CONFIG_ASSET = "yzx_game_config.json";
    /** onPayResult's code for an order that was not paid. */
    private static final int PAY_NOT_PAID = 2;
    private static final YZXGameSDK instance = new YZXGameSDK();
    private YZXInitCallback callback = null;
    /** The game config; null until init has read it. */
    private JSONObject config = null;

    public static YZXGameSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, YZXInitCallback initCallback) {
        Log.i(TAG, "init");
        callback = initCallback;
        try {
            config = new JSONObject(getGameConfigJson(activity));
            callback.onInitResult(1, "init success");
        } catch (Exception e) {
            config = null;
            Log.w(TAG, "init failed|" + e);
            callback.onInitResult(2, e.toString());
        }
    }

    /** The text of the game config asset. */
    public String getGameConfigJson(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in the device's guest account, with the time and an MD5 sign. */
    public void login(Activity activity) {
        if (config == null) {
            Log.w(TAG, "login before init");
            if (callback != null) {
                callback.onLoginResult(5, null);
            }
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String openid = prefs.getString("openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openid).apply();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            String sign = MD5.getStringMD5String(openid + timeStamp + config.optString("YZX_GAME_ID"));
            Log.i(TAG, "login|guest " + openid);
            callback.onLoginResult(4, new NTToken(openid, timeStamp, sign, config.optString("YZX_CHANNEL_ID"), 0, false));
        } catch (Exception e) {
            Log.w(TAG, "login failed|" + e);
            callback.onLoginResult(5, null);
        }
    }

    public void logOut() {
        Log.i(TAG, "logOut");
        callback.onLogout();
    }

    public void exit() {
        Log.i(TAG, "exit");
        callback.onExit();
    }

    /** Billing is not rebuilt: every order is logged and answered unpaid. */
    public void pay(Activity activity, YZXPayParams params) {
        Log.i(TAG, "pay|" + params);
        callback.onPayResult(PAY_NOT_PAID, "billing is not available in this stand-in");
    }

    public void submitExtraData(YZXAnalyticsParams params) {
        Log.i(TAG, "submitExtraData|" + params);
        callback.onSubmitExtraDataResult(1);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "onRestoreInstanceState");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult|" + requestCode + "|" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult|" + requestCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent|" + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void attachBaseContext() {
        Log.i(TAG, "attachBaseContext");
    }
}
