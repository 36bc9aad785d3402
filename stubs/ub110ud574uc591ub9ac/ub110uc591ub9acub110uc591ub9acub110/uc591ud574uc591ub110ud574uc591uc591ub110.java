package ub110ud574uc591ub9ac.ub110uc591ub9acub110uc591ub9acub110;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for an obfuscated collection helper that can't be had: {@code 양해널해(path)} is a
 * one-element list, as Kotlin's {@code listOf(path)}.
 */
public class uc591ud574uc591ub110ud574uc591uc591ub110 {
    public static List<String> 양해널해(String s) {
        return Collections.singletonList(s);
    }
}
