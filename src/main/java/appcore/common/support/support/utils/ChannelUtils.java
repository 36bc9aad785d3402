/*
 * Reads the distribution channel from the UMENG_CHANNEL manifest meta-data entry. If that lookup
 * throws, it falls back to the Umeng analytics config instead. The result is never null.
 */
package appcore.common.support.support.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.AnalyticsConfig;

public class ChannelUtils {
    /**
     * 渠道号
     *
     * @param paramContext 上下文
     * @return 渠道号字符串
     */
    public static String getChannel(Context paramContext) {
        String str = "";
        if (paramContext == null) {
            return "";
        }
        try {
            PackageManager manager = paramContext.getPackageManager();
            if (manager != null) {
                ApplicationInfo info = manager.getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    // String.valueOf turns a missing entry into the text "null" rather than null,
                    // so the later null check does not change it.
                    str = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This is reached only after an exception. The analytics library may also return null
            // here, and the return turns that into an empty string.
            str = AnalyticsConfig.getChannel(paramContext);
        }
        return str == null ? "" : str;
    }

    /**
     * 获取渠道，取值同 getChannel
     */
    public static String getChannelName(Context paramContext) {
        return getChannel(paramContext);
    }
}
