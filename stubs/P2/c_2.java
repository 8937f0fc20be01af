/* Stand-in for R8's outlined StringBuilder helpers. */
package P2;

/**
 * Appends or concatenates its arguments into strings; s only appends and returns nothing.
 */
public final class c_2 {
    public static String h(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String j(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void s(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** first + second, as R8 outlined it. */
    public static String e(String first, String second) {
        return first + second;
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }
}
