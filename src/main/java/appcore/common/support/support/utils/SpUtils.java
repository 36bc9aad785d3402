/*
 * Wraps a named SharedPreferences file so it can be read and written with either asynchronous
 * apply or synchronous commit. getInstance keeps one wrapper per file name in a static map and
 * builds it from the application context on first request. A blank or null name falls back to a
 * default file. The mode only matters when the wrapper for a name is first created.
 */
package appcore.common.support.support.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Description  : SP封装类
 * SharedPreferences工具类
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    /**
     * Keyed by the normalized file name; entries are never removed.
     */
    public static final Map<String, SpUtils> CACHE = new HashMap<>();

    public SharedPreferences sharedPreferences;

    public SpUtils(String spName, int mode) {
        sharedPreferences = ZZWJMyApplication.instance.getContext()
                .getSharedPreferences(spName, mode);
    }

    public static SpUtils getInstance(String spName, int mode) {
        // For example, null, "" and "  " all map to the spUtils file.
        if (isSpaces(spName)) {
            spName = "spUtils";
        }
        SpUtils spUtils = CACHE.get(spName);
        if (spUtils == null) {
            // The second lookup inside the lock stops two threads that both missed the cache from
            // creating two wrappers for one name.
            synchronized (SpUtils.class) {
                spUtils = CACHE.get(spName);
                if (spUtils == null) {
                    spUtils = new SpUtils(spName, mode);
                    CACHE.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * Returns true for null, empty or all-whitespace input. The loop returns false at the first
     * character that is not whitespace.
     */
    public static boolean isSpaces(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    // 可用默认值
    public String getString(@NonNull String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }


    // 支持apply(默认)和commit提交方式
    public void putString(@NonNull String key, String value, boolean commit) {
        // commit writes to disk on the calling thread and its result is ignored here. apply queues
        // the disk write and returns at once. Either way, later reads see the new value in memory.
        if (commit) {
            sharedPreferences.edit().putString(key, value).commit();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    // 默认apply提交
    public void putString(@NonNull String key, String value) {
        putString(key, value, false);
    }


    public void putBoolean(@NonNull String key, boolean value, boolean commit) {
        if (commit) {
            sharedPreferences.edit().putBoolean(key, value).commit();
        } else {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }


    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);

    }

    public void putBoolean(@NonNull String key, boolean value) {
        putBoolean(key, value, false);
    }

}
