/*
 * Connects the game's platform interface to the YZX game SDK, and passes Activity lifecycle events
 * on to that SDK. build must run first: it stores the Activity that every later SDK call uses.
 * init starts the SDK on the main thread, and the SDK's callbacks report back through onInit,
 * onLogin and onLogout, which update local state and notify Manager. A login requested before init
 * succeeds is held in waitLogin and replayed from onInit. report and purchase read the current
 * role from Manager.getUserInfo and turn it into SDK parameter objects.
 */
package com.jalnonex.op;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.jalnonex.proxy.ILifecycleListener;
import com.jalnonex.proxy.IOperatePlatform;
import com.jalnonex.proxy.Manager;
import com.jalnonex.proxy.NativeBridge;
import com.jalnonex.proxy.UserInfo;
import com.jalnonex.util.SysUtil;
import com.jalnonex.util.TaskUtil;
import com.google.gson.Gson;
import com.yzx.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.yzx.platfrom.core.plugin.pay.YZXPayParams;
import com.yzx.platfrom.platform.YZXGameSDK;
import com.yzx.platfrom.platform.YZXInitCallback;
import com.yzx.platfrom.utils.MD5;
import com.yzx.platfrom.verify.NTProductQueryResult;
import com.yzx.platfrom.verify.NTToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

public class OperatorPlatform implements IOperatePlatform , ILifecycleListener{
    private final String tag = "OperatorPlatform";
    /**
     * Set only by build. It is used as the Context for every SDK call, so it is null until build
     * runs.
     */
    private Activity context = null;
    /**
     * Set when login is called before the SDK is initialised. onInit checks it to replay the
     * login, and onLogin clears it.
     */
    private boolean waitLogin = false;
    private boolean waitLogout = false;
    /**
     * Once true it stays true, because onInit ORs in each result and never clears it.
     */
    private boolean hasInited = false;
    /**
     * Cleared in onLogout, and isVistor returns its negation.
     */
    private boolean hasBind = false;
    private String userId = "";
    private String token = "";
    private String name = "";
    private int age = 0;
    /**
     * Only a successful login fills this object. A failed login leaves the earlier values in
     * place, but they are not sent, because the failure path passes an empty data string.
     */
    private TokenData loginTokenData = new TokenData();
    /**
     * Holds the appKey given to the three-argument init. getSubmitSign appends it to the end of
     * the report signature.
     */
    private String gameKey = "";

    /**
     * 验证回调数据
     */
    public class TokenData{
        public String openid;
        public String timeStamp;
        public String sign;
        public String channelid;
        public int antiAddictionStatus;
        public boolean isSupportAuth;
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, so the result is always 32 characters. It returns null only if the MD5
     * algorithm is unavailable.
     */
    private static String getMD5(String msg) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(msg.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                hexString.append(String.format("%02x", b & 0xFF));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds "openid=…&gameid=…&serverid=…&roleid=…&level=…&props=1&" followed by gameKey, then
     * hashes it with the SDK's MD5 helper. For example, openid u1, game g, server s, role r, level
     * 3 and key K give the source "openid=u1&gameid=g&serverid=s&roleid=r&level=3&props=1&K". The
     * game id comes from getAppId, which reads the SDK config again on every call. Any exception
     * leaves the result as "".
     */
    private String getSubmitSign(YZXAnalyticsParams analyticsParams, String openid, String gameKey) {
        StringBuilder signSource=new StringBuilder("openid=").append(openid).append("&gameid=").append(getAppId()).
                append("&serverid=").append(analyticsParams.getServerid()).append("&roleid=").append
                        (analyticsParams.getRoleid()).append("&level=").append(analyticsParams.getRolelevel()).append("&props=1").append("&").append(gameKey);
        String sign="";
        try {
            // the sign source ends with the game key, so it is not logged
            Log.i(tag, "getSubmitSign");
            sign = MD5.getStringMD5String(signSource.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * The callback is registered once, during init. It handles login, logout and exit events for
     * the whole session, and the handlers for the other events do nothing.
     */
    private void initSdk(String appId,String appKey){
        TaskUtil.runOnMainThread(()->{
            YZXGameSDK.getInstance().init(context, new YZXInitCallback() {
                @Override
                public void onAdRewardVerify() {
                    //广告奖励核实回调
                }

                @Override
                public void onAuthentication(int i, boolean b) {
                    //用户实名认证回调
                }

                @Override
                public void onExit() {
                    //退出游戏的回调
                    NativeBridge.exitTheGame();
                }

                @Override
                public void onGMStoreResult(int i, String s) {
                    //游戏客服服务的回调
                }

                @Override
                public void onInitResult(int code, String s) {
                    //初始化的回调
                    switch (code){
                        case 1:
                            //初始化成功
                            OperatorPlatform.this.onInit(true);
                            break;
                        case 2:
                            //初始化失败
                            OperatorPlatform.this.onInit(false);
                            break;
                    }
                }

                @Override
                public void onLoginResult(int code, NTToken ntToken) {
                    //登录SDK的回调
                    if (code == 4){
                        //登录成功
                        OperatorPlatform.this.onLogin(true,ntToken);
                    }else if(code == 5){
                        //登录失败
                        OperatorPlatform.this.onLogin(false,ntToken);
                    }
                }

                @Override
                public void onLogout() {
                    //登出的回调
                    OperatorPlatform.this.onLogout(true);
                }

                @Override
                public void onPayResult(int i, String s) {
                    //支付接口的回调
                }

                @Override
                public void onProductQueryResult(List<NTProductQueryResult> list) {
                    //商品信息查询的回调
                }

                @Override
                public void onSubmitExtraDataResult(int i) {
                    //上传角色数据的回调
                }

                @Override
                public void onSwitchAccount(NTToken ntToken) {
                    //切换账号回调
                }
            });
        });
    }


    /**
     * Manager is notified on every call, including repeated successes from init. A pending login
     * is sent only once hasInited is true.
     */
    private synchronized void onInit(boolean success) {
        Log.i(tag, "onInit|" + success);
        hasInited |= success;
        Manager.onInit(success);
        if (hasInited && waitLogin) {
            this.login();
        }
    }

    /**
     * All three identity strings are reset first, so a null result leaves them empty. Only userId
     * and loginTokenData are then filled from the token, and token and name stay "".
     */
    private void updateUserInfo(NTToken loginResult){
        userId = "";
        token = "";
        name = "";
        if(loginResult == null){
            return;
        }
        userId = loginResult.getOpenid();
        loginTokenData.openid = loginResult.getOpenid();
        loginTokenData.timeStamp = loginResult.getTimeStamp();
        loginTokenData.sign = loginResult.getSign();
        loginTokenData.channelid = loginResult.getChannelid();
        loginTokenData.antiAddictionStatus = loginResult.getAntiAddictionStatus();
        loginTokenData.isSupportAuth = loginResult.isSupportAuth();
        Log.i(tag, "userName=" + name + " uid=" + userId + " token=" + token);
    }


    @Override
    public void OpenGameCenter() {
    }

    @Override
    public boolean IsGameCenterEnable() {
        return false;
    }

    @Override
    public void OnSecondVerify(boolean bSucc) {

    }

    @Override
    public void OpenReviewInfo() {

    }

    @Override
    public void bindPhone() {
    }

    @Override
    public boolean hasBindPhone() {
        return false;
    }

    @Override
    public void onBindPhone(boolean success) {
    }

    @Override
    public void bindAccount() {
    }

    @Override
    public boolean hasBindAccount() {
        return false;
    }

    @Override
    public void onBindAccount(boolean success, String userId) {
    }

    @Override
    public boolean isVistor() {
        return !hasBind;
    }

    @Override
    public void shareToFB(String title, String description, String localUrl) {
    }

    /**
     * Only the "ConnectQQSupport" type is handled, and other names are ignored. Because this is a
     * string switch, a null typeName throws NullPointerException.
     */
    @Override
    public void callFunByTypeName(String typeName, String jsonData) {
        switch (typeName) {
            case "ConnectQQSupport":
                SysUtil.ConnectQQSupport(context, jsonData);
                break;
        }
    }

    @Override
    public void build(Context context) {
        // The cast throws ClassCastException if the Context is not an Activity. Registering with
        // Manager is what lets the lifecycle methods below receive events.
        this.context = (Activity) context;
        Manager.addListener(this,"OpPlatform");
    }

    @Override
    public void init(String appId, String appKey) {
        // When the SDK is already initialised, success is reported again instead of registering a
        // second callback. This also replays any pending login.
        if (this.hasInited) {
            this.onInit(true);
        } else {
            Log.i(tag, "do init");
            this.initSdk(appId,appKey);
        }

    }

    @Override
    public void init(String appId, String appKey, String sdkInitParamsJson) {
        Log.i(tag, "init sdk| appId:" + appId + "sdkInitParamsJson:" + sdkInitParamsJson);
        try{
            this.gameKey = appKey;
        } catch(Exception e){
            Log.w(tag,"sdkInitParamsJson error|");
            e.printStackTrace();
        }
        // sdkInitParamsJson is only logged. It has no effect on initialisation.
        this.init(appId,appKey);

    }

    @Override
    public synchronized void login() {
        // A login requested before init completes is stored, not sent. onInit later calls login
        // again once hasInited is true.
        if (!this.hasInited) {
            this.waitLogin = true;
            return;
        }
        Log.i(tag, "do login");
        try {
            TaskUtil.runOnMainThread(()->{
                YZXGameSDK.getInstance().login(context);
            });
        }catch (NullPointerException e){
            Log.e("crash:", "报空指针异常");
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLogin(boolean success,Object loginResult) {
        Log.i(tag, "on login " + success);
        this.waitLogin = false;
        if (success) {
            this.updateUserInfo((NTToken)loginResult);
            Gson gson = new Gson();
            String data = gson.toJson(this.loginTokenData);
            // The data argument is the JSON of loginTokenData. After a failed login, userId is ""
            // because updateUserInfo(null) has already cleared it.
            Manager.onLogin(true, userId, data, name, "yezixi");
        } else {
            this.updateUserInfo(null);
            Manager.onLogin(false, userId, "", name, "yezixi");
        }

    }

    @Override
    public void logout() {
        Log.i(tag, "do logout");
        // Cleared in onLogout, which the SDK's logout callback triggers.
        this.waitLogout = true;
        TaskUtil.runOnMainThread(()->{
            YZXGameSDK.getInstance().logOut();
        });

    }

    @Override
    public void onLogout(boolean success) {
        Log.i(tag,"on logout");
        // This runs for any SDK logout, whether or not logout was called here, and it always
        // reports success to Manager.
        this.waitLogout = false;
        this.hasBind = false;
        Manager.onLogout(success);
    }

    @Override
    public String getAppId() {
       // Returns the YZX_GAME_ID value from the SDK's game config JSON. A null or malformed
       // config, or a missing key, throws inside the try, and the method then returns "".
       try{
        String configJson = YZXGameSDK.getInstance().getGameConfigJson(context);
        JSONObject json = new JSONObject(configJson);
        String appId = json.getString("YZX_GAME_ID");
        Log.w(tag,"get gameid |" + appId);
        return appId;
       }catch (Exception e){
           Log.w(tag,"get gameid error |");
           e.printStackTrace();
       }
        return "";

    }

    @Override
    public String getSdkConfigRaw() {
        try{
            String configJson = YZXGameSDK.getInstance().getGameConfigJson(context);
            Log.w(tag,"get getSdkConfigRaw |" + configJson);
            return configJson;
        }catch (Exception e){
            Log.w(tag,"get getSdkConfigRaw error |");
            e.printStackTrace();
        }
        return "";

    }

    @Override
    public boolean showExitDialog() {
        // Always returns true, so the caller leaves the exit flow to the SDK. The SDK's onExit
        // callback then calls NativeBridge.exitTheGame.
        YZXGameSDK.getInstance().exit();
        return true;
    }

    @Override
    public void showCustomerService() {

    }

    @Override
    public void showUserCenter() {
    }

    @Override
    public void share() {

    }

    @Override
    public void setRechargeUrl(String url) {

    }

    @Override
    public void rateMe() {
    }

    @Override
    public void giveALike() {
    }

    @Override
    public void onShare(boolean success, String message) {
        Log.i(tag, "on share " + success);
        Manager.onShare(success, message);
    }

    @Override
    public void onGiveALike(boolean success, String message) {
        Log.i(tag, "on share " + success);
        Manager.onGiveALike(success, message);
    }

    @Override
    public void purchase(String roleId, String serverId, String productId, int price, String serialNum, String zoneId) {
        Log.w(tag, "do purchase| 不支持的接口");
    }

    @Override
    public void purchase(String productId, String productName, String storeProductId, int price, String orderId, String extension, String sign,String props) {
        TaskUtil.runOnMainThread(()->{
            Log.w(tag,"do purchase| \nproductId:" + productId + "\nproductName:" + productName + "\nstoreProductId:" + storeProductId + "\nprice:" + price + "\norderId:" + orderId + "\nattachment:" + extension + "\nsign:" + sign + "\nprops:" + props);
            // Role, server and VIP data come from Manager's current user info, so the player must
            // already be logged in and have a role. role_level must parse as an integer, or
            // Integer.parseInt throws before pay is called.
            UserInfo roleInfo = Manager.getUserInfo();


            YZXPayParams tempPayParam=new YZXPayParams();
            //商品id
            tempPayParam.setProductId(productId);
            //商品名称
            tempPayParam.setProductName(productName);
            //用户id
            tempPayParam.setOpenid(roleInfo.uid);
            //总价
            tempPayParam.setPrice(price);
            //购买数量
            tempPayParam.setBuyNum(1);
            //服务器id
            tempPayParam.setServerId(roleInfo.server_id);
            //服务器名称
            tempPayParam.setServerName(roleInfo.server_name);
            //角色id
            tempPayParam.setRoleId(roleInfo.role_id);
            //角色名称
            tempPayParam.setRoleName(roleInfo.role_name);
            //角色等级
            tempPayParam.setRoleLevel(Integer.parseInt(roleInfo.role_level));
            //vip等级
            tempPayParam.setVip(roleInfo.vip_level);
            //扩展参数
            tempPayParam.setExtension1(extension);
            //商店商品id
            tempPayParam.setTradecode(storeProductId);
            //自定义透传参数
            tempPayParam.setProps(props);
            //签名
            tempPayParam.setSign(sign);
            // The pay result arrives in the SDK callback's onPayResult, which does nothing.
            // onPurchase is not called from the shown code.
            YZXGameSDK.getInstance().pay(context,tempPayParam);
        },this.context);
    }

    @Override
    public void onPurchase(boolean success, String message) {
        Log.i(tag, "on purchase " + success);
        Manager.onPurchase(success, message, "");
    }

    @Override
    public void report(String eventId) {
        // Reports made before initialisation are dropped without notice.
        if (!this.hasInited) {
            return;
        }
        Log.i(tag, "report " + eventId);
        // Every field is filled on the calling thread. Only the submission runs on the main
        // thread, and its lambda captures this parameter object.
        UserInfo roleInfo = Manager.getUserInfo();

        YZXAnalyticsParams analyticsParams=new YZXAnalyticsParams();
        //角色id
        analyticsParams.setRoleid(roleInfo.role_id);
        //角色名称
        analyticsParams.setRolename(roleInfo.role_name);
        //服务器id
        analyticsParams.setServerid(roleInfo.server_id);
        //服务器名称
        analyticsParams.setServername(roleInfo.server_name);
        //角色级别
        analyticsParams.setRolelevel(roleInfo.role_level);
        //VIP等级
        analyticsParams.setVip(roleInfo.vip_level);
        //用户id
        analyticsParams.setOpenid(userId);
        //战斗力
        analyticsParams.setRoleCombatVal(roleInfo.attack_num);
        //货币数量
        analyticsParams.setMoneyNum(roleInfo.balance);
        //角色创建时间
        analyticsParams.setRoleCreateTime(System.currentTimeMillis()+"");
        //道具
        analyticsParams.setProps("1");
        //签名，以游戏密钥结尾
        String sign=getSubmitSign(analyticsParams,userId,gameKey);
        analyticsParams.setSignature(sign);
        //上传角色信息
        TaskUtil.runOnMainThread(()->{
            // "select_server" and "finish_server_login" both submit type 1, "create_role" submits
            // 2, "enter_game" submits 3 and "level_up" submits 4. Any other event id still builds
            // and signs the parameters but submits nothing.
            switch (eventId){
                case "select_server":
                case "finish_server_login":
                    analyticsParams.setType("1");
                    YZXGameSDK.getInstance().submitExtraData(analyticsParams);
                    break;
                case "create_role":
                    analyticsParams.setType("2");
                    YZXGameSDK.getInstance().submitExtraData(analyticsParams);
                    break;
                case "enter_game":
                    analyticsParams.setType("3");
                    YZXGameSDK.getInstance().submitExtraData(analyticsParams);
                    break;
                case "level_up":
                    analyticsParams.setType("4");
                    YZXGameSDK.getInstance().submitExtraData(analyticsParams);
                    break;
            }
        },this.context);

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without forwarding the event to the SDK.
        return true;
    }

    @Override
    public void onResume() {
        YZXGameSDK.getInstance().onResume();
    }

    @Override
    public void onPause() {
        YZXGameSDK.getInstance().onPause();
    }

    @Override
    public void onReStart() {
        YZXGameSDK.getInstance().onRestart();
    }

    @Override
    public void onStop() {
        YZXGameSDK.getInstance().onStop();
    }

    @Override
    public void onStart() {
        YZXGameSDK.getInstance().onStart();
    }

    @Override
    public void onDestroy() {
        YZXGameSDK.getInstance().onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This uses the stored Activity, so build must already have run when onCreate is
        // delivered.
        YZXGameSDK.getInstance().onCreate(context,savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        YZXGameSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        YZXGameSDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        YZXGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the SDK, but false is always returned.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXGameSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        YZXGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YZXGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public Context attachBaseContext(Context base) {
        // The SDK call receives no Context, and base is returned unchanged.
        YZXGameSDK.getInstance().attachBaseContext();
        return base;
    }


}
