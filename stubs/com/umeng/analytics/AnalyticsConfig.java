package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, an analytics service that is not rebuilt here: it knows no
 * channel of its own.
 */
public class AnalyticsConfig {
    public static String getChannel(Context context) {
        return "";
    }
}
