/*
 * Starts MainActivity as Android does, and plays the game's end of the bridge, keeping the last
 * message of each name. sdkLog reads what reached the SDK stand-in.
 */
package com.tormetix.xjljh.yzx;

import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.NativeBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * JUnit runs start before every test of each subclass, so each test gets a newly set-up
 * MainActivity and its own platform.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * The keys match UserInfo's field names. The tests build their expected signs and parameters
     * from s1, r1 and level "12" here.
     */
    static final String ROLE_JSON = "{\"uid\":\"u1\",\"server_id\":\"s1\",\"server_name\":\"Server 1\",\"role_id\":\"r1\","
            + "\"role_name\":\"Hero\",\"role_level\":\"12\",\"vip_level\":\"3\",\"attack_num\":\"9000\",\"balance\":\"50\"}";
    /**
     * HashMap.put replaces an earlier value, so only the last JSON of each message name is kept.
     */
    final Map<String, String> messages = new HashMap<>();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    IOperatePlatform platform;

    @Before
    public void start() {
        // Set before the Activity is built, so messages sent during start-up are caught too.
        NativeBridge.setListener(messages::put);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        platform = activity.getPlatform();
    }

    static List<String> sdkLog() {
        return ShadowLog.getLogsForTag("YZXGameSDK").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    JSONObject lastMessage(String name) throws Exception {
        // Null means no message of that name has arrived since the map was created or last
        // cleared.
        return messages.containsKey(name) ? new JSONObject(messages.get(name)) : null;
    }
}
