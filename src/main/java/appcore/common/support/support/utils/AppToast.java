package appcore.common.support.support.utils;

import android.widget.Toast;

import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication;

public final class AppToast {

    /**
     * Show short `Toast`.
     *
     * @param text The text.
     */
    public static void showShort(final String text) {
        // Uses the application context, so no Activity is needed, but ZZWJMyApplication.instance
        // must already be set.
        Toast.makeText(ZZWJMyApplication.instance.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show long `Toast`.
     *
     * @param text The text.
     */
    public static void showLong(final String text) {
        Toast.makeText(ZZWJMyApplication.instance.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
