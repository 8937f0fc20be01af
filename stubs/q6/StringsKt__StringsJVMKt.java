/* Stand-in for kotlin.text.StringsKt (its __StringsJVMKt part) under that name; each member hands on to it. */
package q6;

public final class StringsKt__StringsJVMKt {
    private StringsKt__StringsJVMKt() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
