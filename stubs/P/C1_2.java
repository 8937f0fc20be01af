/*
 * Stand-in for androidx.compose.material3.TextFieldDefaults under its minified name: c is colors(...) in its pruned
 * form, whose seven colours are (unused, focused container, unfocused container, unused, focused indicator,
 * unfocused indicator, unused).
 */
package P;

public final class C1_2 {
    public static b3_2 c(long unused, long focusedContainer, long unfocusedContainer, long unused2, long focusedIndicator,
            long unfocusedIndicator, long unused3, T.q_2 composer, int mask) {
        return new b3_2(focusedContainer, unfocusedContainer, focusedIndicator, unfocusedIndicator);
    }
}
