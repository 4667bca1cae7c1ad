/*
 * System actions that the game asks for through callFunByTypeName.
 */
package com.jalnonex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SysUtil {
    private static final String tag = "SysUtil";

    /**
     * Opens the QQ chat with the support account whose number is the "qq" value of jsonData, for
     * example {"qq":"800012345"}. Without a number, or without an app that opens the chat, it
     * only logs why.
     */
    public static void ConnectQQSupport(Activity context, String jsonData) {
        try {
            String qq = new JSONObject(jsonData).optString("qq");
            if (qq.isEmpty()) {
                Log.w(tag, "ConnectQQSupport| no qq in " + jsonData);
                return;
            }
            Uri chat = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
            context.startActivity(new Intent(Intent.ACTION_VIEW, chat));
        } catch (JSONException | ActivityNotFoundException e) {
            Log.w(tag, "ConnectQQSupport| " + e);
        }
    }
}
