package ub110uc591ub9acub110uc591ub9acub110.uc591uc591ub110uc591.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

/**
 * Stand-in for an obfuscated sort-key helper (a pinyin-like key of a character) that can't be had.
 * {@code 리널리해리(c)} gives the character's key under the Chinese collation, which orders Chinese
 * characters by their pinyin and letters alphabetically, case ignored at first.
 */
public class ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac {
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public static CollationKey 리널리해리(char c) {
        return COLLATOR.getCollationKey(String.valueOf(c));
    }
}
