/*
 * Stand-in for the channel's game SDK (not rebuilt): the callbacks through which the SDK answers.
 */
package com.yzx.platfrom.platform;

import com.yzx.platfrom.verify.NTProductQueryResult;
import com.yzx.platfrom.verify.NTToken;

import java.util.List;

public interface YZXInitCallback {
    void onAdRewardVerify();

    void onAuthentication(int i, boolean b);

    void onExit();

    void onGMStoreResult(int i, String s);

    /** 1: initialised, 2: failed. */
    void onInitResult(int i, String s);

    /** 4: logged in, 5: failed. */
    void onLoginResult(int i, NTToken ntToken);

    void onLogout();

    void onPayResult(int i, String s);

    void onProductQueryResult(List<NTProductQueryResult> list);

    void onSubmitExtraDataResult(int i);

    void onSwitchAccount(NTToken ntToken);
}
