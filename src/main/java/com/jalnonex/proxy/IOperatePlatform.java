/*
 * The game's platform interface: what the game asks of a channel, and the results a channel
 * reports back. Each channel module implements it; OperatorPlatform is this module's.
 */
package com.jalnonex.proxy;

import android.content.Context;

public interface IOperatePlatform {
    void OpenGameCenter();

    boolean IsGameCenterEnable();

    void OnSecondVerify(boolean bSucc);

    void OpenReviewInfo();

    void bindPhone();

    boolean hasBindPhone();

    void onBindPhone(boolean success);

    void bindAccount();

    boolean hasBindAccount();

    void onBindAccount(boolean success, String userId);

    boolean isVistor();

    void shareToFB(String title, String description, String localUrl);

    /**
     * With OperatorPlatform, "ConnectQQSupport" opens the QQ chat for the "qq" number in jsonData,
     * while a missing number, JSON that does not parse or an unknown name such as "OpenForum"
     * starts no Activity.
     */
    void callFunByTypeName(String typeName, String jsonData);

    void build(Context context);

    void init(String appId, String appKey);

    /**
     * In OperatorPlatform either init form reports through Manager.onInit, and a login asked for
     * before init is answered only once init has run.
     */
    void init(String appId, String appKey, String sdkInitParamsJson);

    void login();

    void onLogin(boolean success, Object loginResult);

    void logout();

    void onLogout(boolean success);

    String getAppId();

    String getSdkConfigRaw();

    boolean showExitDialog();

    void showCustomerService();

    void showUserCenter();

    void share();

    void setRechargeUrl(String url);

    void rateMe();

    void giveALike();

    void onShare(boolean success, String message);

    void onGiveALike(boolean success, String message);

    /**
     * In OperatorPlatform this form passes nothing to the SDK's pay; the eight-argument form below
     * does.
     */
    void purchase(String roleId, String serverId, String productId, int price, String serialNum, String zoneId);

    void purchase(String productId, String productName, String storeProductId, int price, String orderId, String extension, String sign, String props);

    void onPurchase(boolean success, String message);

    /**
     * OperatorPlatform submits role data for select_server, finish_server_login, create_role,
     * enter_game and level_up, and nothing for other event ids or before init.
     */
    void report(String eventId);
}
