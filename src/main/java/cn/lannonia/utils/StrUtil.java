package cn.lannonia.utils;

public class StrUtil {
    /**
     * Joins the parts with a NUL character, which no host or identifier holds, so that different
     * parts give different keys.
     */
    public static String connect(String... parts) {
        // connect("h:1", "public", "t") gives "h:1\0public\0t"; a null part becomes "null".
        return String.join("\0", parts);
    }
}
