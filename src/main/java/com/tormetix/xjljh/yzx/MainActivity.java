/*
 * The game's Activity and the start. It builds the one OperatorPlatform in attachBaseContext, so
 * the platform is registered with Manager before the first event, and passes each event to Manager.
 */
package com.tormetix.xjljh.yzx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnonex.op.OperatorPlatform;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.NativeBridge;

public class MainActivity extends Activity {
    /**
     * Created along with the Activity, before attachBaseContext runs, so build can be handed this
     * at the first callback.
     */
    private final OperatorPlatform platform = new OperatorPlatform();

    /** The platform that the game's calls go to. */
    public IOperatePlatform getPlatform() {
        return platform;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before Manager.attachBaseContext. The start-up test expects the SDK's
        // attachBaseContext as its first log line, which needs the platform's listener in place
        // when that loop runs.
        platform.build(this);
        // Lets NativeBridge.exitTheGame finish this Activity; the exit-dialog test depends on
        // this.
        NativeBridge.setGameActivity(this);
        super.attachBaseContext(Manager.attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Events on the way up call super first and then the listeners. Pause, stop and destroy
        // below do the reverse, so listeners run while the Activity is still in its earlier state.
        super.onCreate(savedInstanceState);
        Manager.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Manager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Manager.onReStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Manager.onResume();
    }

    @Override
    protected void onPause() {
        Manager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Manager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Manager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Manager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Manager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Manager.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Activity's own handling runs only when no listener reported the result as handled,
        // and every listener is still asked first.
        if (!Manager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Manager.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Manager.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || calls super.onKeyDown only when no listener handled the key; Manager has already
        // asked every listener.
        return Manager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
