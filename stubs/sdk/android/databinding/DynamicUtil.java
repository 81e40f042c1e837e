/*
 * Stand-in for the data binding runtime's DynamicUtil (missing from runtime 1.3.1) for local runs
 * and tests: safeUnbox turns a boxed value into its primitive, null giving the default (0, 0.0,
 * false). It sends nothing.
 */
package android.databinding;

public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
