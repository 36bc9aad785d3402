/*
 * Produces a device identifier that is cached in a field and saved under KEY_UDID in the Utils
 * preferences. resolveUdid returns the cached value first, then the saved value, and otherwise
 * generates a new id. A new id is the caller's prefix plus a marker digit, followed by a UUID.
 * That UUID comes from the Android ID when one is available and is random when it is not. Every
 * new id is written both to the field and to preferences.
 */
package appcore.common.support.support.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication;

import java.util.UUID;

public final class DeviceIdUtils {
    /**
     * Volatile so that the unlocked null check in resolveUdid sees a value set by another thread.
     */
    public static volatile String udid;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUdid() {
        return resolveUdid("", true);
    }


    public static String createAndSaveUdid(String str, String str2) {
        udid = generateUdid(str, str2);
        SpUtils.getInstance("Utils").putString("KEY_UDID", udid);
        return udid;
    }

    public static String generateAndSaveUdid(String str) {
        try {
            String androidId = getAndroidId();
            // Marker digit 2 means the id came from the Android ID and 9 means it is random. With
            // an empty prefix, the id starts with that digit.
            if (!TextUtils.isEmpty(androidId)) {
                return createAndSaveUdid(str + "2", androidId);
            }
        } catch (Exception ignored) {
        }
        return createAndSaveUdid(str + "9", "");
    }

    public static String generateUdid(String str, String str2) {
        if (str2.equals("")) {
            return str + UUID.randomUUID().toString().replace("-", "");
        }
        // nameUUIDFromBytes is deterministic, so the same Android ID always gives the same id.
        // Removing the dashes leaves 32 hex characters after the prefix.
        return str + UUID.nameUUIDFromBytes(str2.getBytes()).toString().replace("-", "");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String resolveUdid(String str, boolean z) {
        // When z is false, the cached and saved values are skipped and a fresh id replaces both.
        if (!z) {
            return generateAndSaveUdid(str);
        }
        if (udid == null) {
            synchronized (DeviceIdUtils.class) {
                if (udid == null) {
                    String string = SpUtils.getInstance("Utils").getString("KEY_UDID", null);
                    if (string != null) {
                        udid = string;
                        return udid;
                    }
                    return generateAndSaveUdid(str);
                }
            }
        }
        return udid;
    }
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String android_id = Settings.Secure.getString(ZZWJMyApplication.instance.getContext().getContentResolver(), "android_id");
        // Null and one specific fixed value both become empty, which sends generation down the
        // random path.
        return "9774d56d682e549c".equals(android_id) ? "" : android_id == null ? "" : android_id;
    }

}
