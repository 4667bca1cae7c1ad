/*
 * Checks that MainActivity passes each Activity event through Manager to the SDK, in the right
 * order at start-up. Also checks that the platform's app id and config come from the packaged
 * config asset.
 */
package com.tormetix.xjljh.yzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnonex.op.OperatorPlatform;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class MainActivityTest extends GameTestBase {
    @Test
    public void startBuildsThePlatformBeforeTheFirstEvent() {
        // setup alone calls no init, so only lifecycle lines appear. attachBaseContext coming
        // first shows the listener was registered before the first event.
        assertEquals(Arrays.asList("attachBaseContext", "onCreate", "onStart", "onResume"), sdkLog());
    }

    @Test
    public void everyActivityEventReachesTheSdk() {
        // Clears the start-up lines so only the events below are checked.
        ShadowLog.reset();
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().restart().start().restoreInstanceState(state).resume()
                .newIntent(new Intent("again")).configurationChange(new Configuration());
        activity.onActivityResult(3, 0, new Intent());
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        controller.pause().stop().destroy();
        String log = String.join("\n", sdkLog());
        // Using contains on the joined log checks each event but not their order.
        // "onRequestPermissionsResult|7" also checks that the request code got through.
        for (String event : new String[] {"onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart",
                "onRestoreInstanceState", "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult",
                "onRequestPermissionsResult|7", "onDestroy"}) {
            assertTrue(event + " in\n" + log, log.contains(event));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void configComesFromTheShippedAsset() throws Exception {
        assertEquals("10001", platform.getAppId());
        assertEquals("10001", new JSONObject(platform.getSdkConfigRaw()).getString("YZX_GAME_ID"));
        OperatorPlatform unbuilt = new OperatorPlatform();
        // An OperatorPlatform that was never built answers "" for both, not null.
        assertEquals("", unbuilt.getAppId());
        assertEquals("", unbuilt.getSdkConfigRaw());
    }
}
