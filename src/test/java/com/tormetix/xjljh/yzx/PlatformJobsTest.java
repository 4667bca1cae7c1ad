/*
 * Drives the platform as the game would and checks both ends: the JSON the game gets over the
 * bridge, and the calls the SDK logs with their parameters. Covers init and login, login held
 * until init, logout, role reports by event, purchase, exit, and results that reach the game
 * directly.
 */
package com.tormetix.xjljh.yzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnonex.proxy.Manager;
import com.yzx.platfrom.utils.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class PlatformJobsTest extends GameTestBase {
    @Test
    public void initThenLoginSendsTheTokenJson() throws Exception {
        platform.init("10001", "key");
        assertTrue(lastMessage("onInit").getBoolean("success"));
        platform.login();
        JSONObject login = lastMessage("onLogin");
        assertTrue(login.getBoolean("success"));
        assertEquals("yezixi", login.getString("channel"));
        // data holds the SDK's token as JSON. Its openid must equal the uid the game gets, and its
        // sign must be 32 characters long.
        JSONObject token = new JSONObject(login.getString("data"));
        assertEquals(login.getString("uid"), token.getString("openid"));
        assertEquals(32, token.getString("sign").length());
        assertEquals("1", token.getString("channelid"));

        // A failed login with no result still reaches the game, with uid and data as empty strings
        // rather than missing keys.
        platform.onLogin(false, null);
        login = lastMessage("onLogin");
        assertFalse(login.getBoolean("success"));
        assertEquals("", login.getString("uid"));
        assertEquals("", login.getString("data"));
    }

    @Test
    public void loginBeforeInitIsHeldUntilInit() throws Exception {
        platform.login();
        assertNull(lastMessage("onLogin"));
        platform.init("10001", "key");
        assertTrue(lastMessage("onLogin").getBoolean("success"));

        // Clearing first makes the checks see only what the second init sends: onInit again, and
        // no replay of the held login.
        messages.clear();
        platform.init("10001", "key");
        assertTrue(lastMessage("onInit").getBoolean("success"));
        assertNull(lastMessage("onLogin"));
    }

    @Test
    public void logoutReachesTheGame() throws Exception {
        platform.init("10001", "key");
        platform.logout();
        assertTrue(lastMessage("onLogout").getBoolean("success"));
        assertTrue(platform.isVistor());
    }

    @Test
    public void reportSubmitsTheSignedRoleByEvent() throws Exception {
        // Before init a report submits nothing, even with a role set.
        Manager.setUserInfo(ROLE_JSON);
        platform.report("enter_game");
        assertTrue(submitted().isEmpty());

        platform.init("10001", "game-key", "{}");
        platform.login();
        String openid = lastMessage("onLogin").getString("uid");
        // The expected signature is the MD5 of the openid, game id, server, role and level from
        // ROLE_JSON, then props=1, then the app key given to init.
        String sign = MD5.getStringMD5String("openid=" + openid + "&gameid=10001&serverid=s1&roleid=r1&level=12&props=1&game-key");
        String[][] types = {{"select_server", "1"}, {"finish_server_login", "1"}, {"create_role", "2"},
                {"enter_game", "3"}, {"level_up", "4"}};
        for (String[] type : types) {
            platform.report(type[0]);
            // submitted() clears the log on each call, so get(0) is this report's own line.
            String params = submitted().get(0);
            // The expected text follows the order in which the fields were set, so reordering the
            // platform's setter calls breaks this check.
            assertTrue(params, params.contains("serverid=s1, servername=Server 1, rolelevel=12, vip=3, openid=" + openid));
            assertTrue(params, params.endsWith("signature=" + sign + ", type=" + type[1] + "}"));
        }
        platform.report("open_shop");
        assertTrue(submitted().isEmpty());
    }

    @Test
    public void purchasePassesTheRoleToPay() {
        Manager.setUserInfo(ROLE_JSON);
        platform.init("10001", "key");
        platform.purchase("r1", "s1", "p1", 6, "order-1", "z1");
        // The six-argument purchase stops short of the SDK's pay.
        assertTrue(sdkLog().stream().noneMatch(line -> line.startsWith("pay|")));

        platform.purchase("1001", "60 gems", "gems.60", 6, "order-1", "ext", "sign", "props");
        // openid here is UserInfo.uid from ROLE_JSON, not the login's openid. price and roleLevel
        // print as numbers, and tradecode carries the store product id.
        assertTrue(sdkLog().contains("pay|{productId=1001, productName=60 gems, openid=u1, price=6, buyNum=1, serverId=s1, "
                + "serverName=Server 1, roleId=r1, roleName=Hero, roleLevel=12, vip=3, extension1=ext, tradecode=gems.60, "
                + "props=props, sign=sign}"));
    }

    @Test
    public void exitDialogEndsTheGame() {
        platform.init("10001", "key");
        assertTrue(platform.showExitDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultsFromElsewhereReachTheGame() throws Exception {
        // No init is needed for these results to reach the game.
        platform.onShare(true, "shared");
        platform.onGiveALike(false, "no");
        platform.onPurchase(true, "order-1");
        assertEquals("shared", lastMessage("onShare").getString("message"));
        assertFalse(lastMessage("onGiveALike").getBoolean("success"));
        assertEquals("order-1", lastMessage("onPurchase").getString("message"));
    }

    /** Each submitExtraData logged since the last call. */
    private static List<String> submitted() {
        // Resetting ShadowLog means each call consumes what it returns, and later sdkLog calls see
        // nothing from before it.
        List<String> found = sdkLog().stream().filter(line -> line.startsWith("submitExtraData|")).collect(Collectors.toList());
        ShadowLog.reset();
        return found;
    }
}
