/*
 * Plays the game's part, as its scripts do in the engine, and no more: starts MainActivity,
 * listens on the bridge, sets a role and calls init, login, report, purchase and showExitDialog on
 * the platform that MainActivity made. It prints each message the game gets and the log, the SDK
 * stand-in's (tag YZXGameSDK) among it. Start it with: mvn -q test -Dtest=GameExample
 */
package com.tormetix.xjljh.yzx;

import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.NativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        NativeBridge.setListener((name, json) -> System.out.println("game <- " + name + " " + json));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        IOperatePlatform platform = activity.getPlatform();
        System.out.println("game: appId " + platform.getAppId());
        Manager.setUserInfo(GameTestBase.ROLE_JSON);
        platform.init(platform.getAppId(), "game-key", "{}");
        platform.login();
        platform.report("enter_game");
        platform.purchase("1001", "60 gems", "gems.60", 6, "order-1", "ext", "sign", "props");
        platform.showExitDialog();
        System.out.println("game: finished " + activity.isFinishing());
    }
}
