/*
 * Joins the game, its Activity and the platform. Each Activity event goes to every listener added
 * with addListener. Each platform result reaches the game as one NativeBridge message: the
 * method's name and JSON of its arguments. The game sets its role with setUserInfo.
 */
package com.jalnonex.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every member is static, so the listeners and the role are shared by the whole process, and
 * nothing here ever removes a listener.
 */
public class Manager {
    private static final String tag = "Manager";
    private static final Gson gson = new Gson();
    /** By name: a listener added again under a name replaces the earlier one. */
    private static final Map<String, ILifecycleListener> listeners = new LinkedHashMap<>();
    /**
     * Starts as a UserInfo with every field null, so getUserInfo gives an object, not null, before
     * the game has set a role.
     */
    private static UserInfo userInfo = new UserInfo();

    /**
     * A name seen before keeps its first place in the LinkedHashMap's order, so a replacing
     * listener gets events where the old one did. Events always go to listeners in that order.
     */
    public static void addListener(ILifecycleListener listener, String name) {
        Log.i(tag, "addListener|" + name);
        listeners.put(name, listener);
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /** Takes the game's role JSON, whose keys are UserInfo's field names. */
    public static void setUserInfo(String roleJson) {
        Log.i(tag, "setUserInfo|" + roleJson);
        // Replaces the role whole. Keys missing from roleJson leave their fields null and unknown
        // keys are dropped. Malformed JSON throws Gson's JsonSyntaxException and keeps the old
        // role. Null or empty input makes userInfo null.
        userInfo = gson.fromJson(roleJson, UserInfo.class);
    }

    public static void onInit(boolean success) {
        send("onInit", "success", success);
    }

    public static void onLogin(boolean success, String uid, String data, String name, String channel) {
        // For example, onLogin(true, "u1", "{}", "Hero", "yezixi") sends onLogin with
        // {"success":true,"uid":"u1","data":"{}","name":"Hero","channel":"yezixi"}; data stays a
        // quoted string inside that JSON.
        send("onLogin", "success", success, "uid", uid, "data", data, "name", name, "channel", channel);
    }

    public static void onLogout(boolean success) {
        send("onLogout", "success", success);
    }

    public static void onShare(boolean success, String message) {
        send("onShare", "success", success, "message", message);
    }

    public static void onGiveALike(boolean success, String message) {
        send("onGiveALike", "success", success, "message", message);
    }

    public static void onPurchase(boolean success, String message, String data) {
        send("onPurchase", "success", success, "message", message, "data", data);
    }

    /** Sends name with a JSON object made of the given key and value pairs. */
    private static void send(String name, Object... keysAndValues) {
        Map<String, Object> args = new LinkedHashMap<>();
        // Arguments alternate a String key and its value. An odd count throws
        // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException, both
        // before anything is sent.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Gson's default leaves out pairs whose value is null, so the game finds such a key
        // missing rather than null.
        NativeBridge.send(name, gson.toJson(args));
    }

    public static Context attachBaseContext(Context base) {
        // Each listener wraps what the one before it returned. With listeners A then B, B receives
        // A's result, and B's result is what the Activity attaches.
        for (ILifecycleListener listener : listeners.values()) {
            base = listener.attachBaseContext(base);
        }
        return base;
    }

    public static void onCreate(Bundle savedInstanceState) {
        listeners.values().forEach(listener -> listener.onCreate(savedInstanceState));
    }

    public static void onStart() {
        listeners.values().forEach(ILifecycleListener::onStart);
    }

    public static void onReStart() {
        listeners.values().forEach(ILifecycleListener::onReStart);
    }

    public static void onResume() {
        listeners.values().forEach(ILifecycleListener::onResume);
    }

    public static void onPause() {
        listeners.values().forEach(ILifecycleListener::onPause);
    }

    public static void onStop() {
        listeners.values().forEach(ILifecycleListener::onStop);
    }

    public static void onDestroy() {
        listeners.values().forEach(ILifecycleListener::onDestroy);
    }

    public static void onSaveInstanceState(Bundle outState) {
        listeners.values().forEach(listener -> listener.onSaveInstanceState(outState));
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        listeners.values().forEach(listener -> listener.onRestoreInstanceState(savedInstanceState));
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        listeners.values().forEach(listener -> listener.onWindowFocusChanged(hasFocus));
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        listeners.values().forEach(listener -> listener.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    public static void onNewIntent(Intent intent) {
        listeners.values().forEach(listener -> listener.onNewIntent(intent));
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        listeners.values().forEach(listener -> listener.onConfigurationChanged(newConfig));
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return anyHandled(listener -> listener.onKeyDown(keyCode, event));
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return anyHandled(listener -> listener.onActivityResult(requestCode, resultCode, data));
    }

    /** Passes the event to every listener; true when any of them handled it. */
    private static boolean anyHandled(Predicate<ILifecycleListener> event) {
        // The |= does not short-circuit, so every listener sees the event even after one has
        // handled it, and with no listeners the answer is false. For example, answers of false,
        // true, false call all three and give true.
        boolean handled = false;
        for (ILifecycleListener listener : listeners.values()) {
            handled |= event.test(listener);
        }
        return handled;
    }
}
