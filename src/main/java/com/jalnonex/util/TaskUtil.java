/*
 * Runs work on the main thread, as the SDK's calls need.
 */
package com.jalnonex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TaskUtil {
    /** Runs the task now when called on the main thread, else posts it to the main looper. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** The same, through the Activity's runOnUiThread. */
    public static void runOnMainThread(Runnable task, Activity activity) {
        activity.runOnUiThread(task);
    }
}
