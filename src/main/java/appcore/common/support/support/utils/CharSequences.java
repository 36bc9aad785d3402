/*
 * Null-or-empty check for any CharSequence; whitespace counts as content.
 */
package appcore.common.support.support.utils;

public final class CharSequences {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
