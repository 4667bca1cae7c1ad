/*
 * The Java end of the bridge to the game's scripts. The game registers one Listener, and each
 * message that Manager sends (a name and its JSON) reaches it; with no listener the message is
 * only logged. The start hands over the game's Activity, which exitTheGame finishes.
 */
package com.jalnonex.proxy;

import android.app.Activity;
import android.util.Log;

public class NativeBridge {
    private static final String tag = "NativeBridge";
    private static Listener listener = null;
    private static Activity gameActivity = null;

    /** The game's end of the bridge. */
    public interface Listener {
        void onMessage(String name, String json);
    }

    public static void setListener(Listener gameListener) {
        listener = gameListener;
    }

    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public static void send(String name, String json) {
        if (listener == null) {
            Log.i(tag, "no listener|" + name + "|" + json);
            return;
        }
        listener.onMessage(name, json);
    }

    public static void exitTheGame() {
        Log.i(tag, "exitTheGame");
        if (gameActivity != null) {
            gameActivity.finish();
        }
    }
}
