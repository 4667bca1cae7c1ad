/*
 * Checks the system jobs the game reaches by name. Also checks that a call made off the main
 * thread takes effect only once the main looper runs.
 */
package com.tormetix.xjljh.yzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

public class UtilJobsTest extends GameTestBase {
    @Test
    public void qqSupportOpensTheChatForTheGivenNumber() {
        platform.callFunByTypeName("ConnectQQSupport", "{\"qq\":\"800012345\"}");
        // getNextStartedActivity removes the Intent it returns, so the null at the end means none
        // of the three calls below started an Activity.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("800012345", chat.getData().getQueryParameter("uin"));

        platform.callFunByTypeName("ConnectQQSupport", "{\"name\":\"support\"}");
        platform.callFunByTypeName("ConnectQQSupport", "not json");
        platform.callFunByTypeName("OpenForum", "{\"qq\":\"800012345\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callOffTheMainThreadReachesTheSdkOnceTheLooperRuns() throws Exception {
        Thread game = new Thread(() -> platform.init("10001", "key"));
        game.start();
        game.join();
        // Robolectric runs work posted to the main looper only when that looper is idled. An empty
        // map here therefore shows init was posted, not run on the calling thread.
        assertTrue(messages.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastMessage("onInit").getBoolean("success"));
    }
}
