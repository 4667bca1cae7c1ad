/*
 * The Activity events that Manager passes on to every listener registered with addListener.
 */
package com.jalnonex.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface ILifecycleListener {
    /** Returns true when the key was handled. */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onResume();

    void onPause();

    void onReStart();

    void onStop();

    void onStart();

    void onDestroy();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onWindowFocusChanged(boolean hasFocus);

    /** Returns true when the result was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    /** Returns the Context that the Activity attaches, base or one wrapping it. */
    Context attachBaseContext(Context base);
}
