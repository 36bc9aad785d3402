package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's event counter, an analytics service that is not rebuilt
 * here: events are dropped.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
