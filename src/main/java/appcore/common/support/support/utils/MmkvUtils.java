/*
 * Reads and writes single values in MMKV's default instance, which is fetched anew on each call.
 * Every method therefore needs MMKV.initialize, run in ZZWJMyApplication.onCreate, to have
 * happened first. put picks the encode overload that matches the value's runtime type.
 */
package appcore.common.support.support.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {



    /**
     * Only the listed types are stored. Anything else, null included, is ignored without a sign.
     */
    public static void put(String key, Object object) {
        MMKV util = MMKV.defaultMMKV();
        if (object instanceof Integer) {
            util.encode(key, (int) object);
        } else if (object instanceof Long) {
            util.encode(key, (long) object);
        } else if (object instanceof Float) {
            util.encode(key, (float) object);
        } else if (object instanceof Double) {
            util.encode(key, (double) object);
        } else if (object instanceof Boolean) {
            util.encode(key, (Boolean) object);
        } else if (object instanceof String) {
            util.encode(key, (String) object);
        } else if (object instanceof byte[]) {
            util.encode(key, (byte[]) object);
        }
    }

    /**
     * Returns null when the key has never been stored.
     */
    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    public static boolean getBooleanOrFalse(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }

    /**
     * With no default given, MMKV also returns false for a missing key, so this reads the same as
     * getBooleanOrFalse.
     */
    public static boolean getBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key);

    }
}
