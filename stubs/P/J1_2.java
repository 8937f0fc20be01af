/*
 * Stand-in for material3's OutlinedTextField and TextField under their minified name: a field that shows value (a
 * String or a TextFieldValue) and reports typing in the same form; a String label or
 * placeholder is its hint; b is the outlined field, whose composable placeholder and prefix the stand-in doesn't show.
 */
package P;

public final class J1_2 {
    public static void a(Object value, h6.c_2 onValueChange, f0.q_2 modifier, boolean enabled, boolean readOnly,
            Object textStyle, Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix,
            Object suffix, Object supportingText, boolean isError, Object visualTransformation, Object keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource,
            Object shape, Object colors, T.q_2 composer, int changed, int changed1, int changed2, int defaults) {
        E0.LayoutNode node = E0.LayoutNode.emit(composer, modifier, null, null);
        node.text = value instanceof I1.n0_2 ? ((I1.n0_2) value).text : String.valueOf(value);
        node.hint = label instanceof String ? (String) label : placeholder instanceof String ? (String) placeholder : null;
        h6.c_2 onText = onValueChange;
        if (value instanceof I1.n0_2) {
            // A TextFieldValue field hears the typed text as a TextFieldValue, with the cursor after it.
            onText = text -> onValueChange.c(new I1.n0_2((String) text, ((String) text).length(), ((String) text).length()));
        }
        node.onValueChange = enabled && !readOnly ? onText : null;
    }

    public static void b(String value, h6.c_2 onValueChange, f0.q_2 modifier, boolean enabled, boolean readOnly,
            N0.I_2 textStyle, Object label, b0.a_2 placeholder, Object leadingIcon, Object trailingIcon, b0.a_2 prefix,
            Object suffix, Object supportingText, boolean isError, Object visualTransformation, E.p0_2 keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource,
            D.d_2 shape, P.b3_2 colors, T.q_2 composer, int changed, int changed1, int changed2, int defaults) {
        a(value, onValueChange, modifier, enabled, readOnly, textStyle, label, null, leadingIcon, trailingIcon, null, suffix,
                supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                interactionSource, shape, colors, composer, changed, changed1, changed2, defaults);
    }
}
