/*
 * Draws one of two kinds of content, chosen by the kind value that each constructor fixes. Kind 0
 * draws a label, picked by isTotalAmount, above an amount input styled with the given colours and
 * text field colours. Kind 1 draws a titled sheet whose body is IntroEditorContent. The two kinds
 * store different values in the same fields.
 */
package app.actions;

public final class RedPacketContent implements h6.e_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; the default case in l handles kind 1.
     */
    public final int kind;
    /**
     * A TextColors colour set in kind 0, or the h6.a_2 callback passed to TitledSheet.render in kind
     * 1.
     */
    public final Object content;
    public final boolean isTotalAmount;
    public final h6.c_2 onValueChange;
    /**
     * Holds the P.b3_2 text field colours in kind 0 and a T.Y_2 state in kind 1.
     */
    public final Object textStyle;
    public final boolean isReadOnly;
    /**
     * Passed first to P.J1_2.b in kind 0 and forwarded to IntroEditorContent in kind 1.
     */
    public final String label;

    public RedPacketContent(
            final boolean isTotalAmount,
            final app.theme.TextColors colors,
            final boolean isReadOnly,
            final String label,
            final h6.c_2 onValueChange,
            final P.b3_2 textFieldColors) {
        kind = 0;
        this.isTotalAmount = isTotalAmount;
        this.content = colors;
        this.isReadOnly = isReadOnly;
        this.label = label;
        this.onValueChange = onValueChange;
        this.textStyle = textFieldColors;
    }

    /**
     * Arguments land in other fields: isReadOnly is stored in isTotalAmount, packetCount in
     * isReadOnly, onPacketCountChange in label, and totalAmount in textStyle.
     */
    public RedPacketContent(
            final h6.a_2 greeting,
            final boolean isReadOnly,
            final h6.c_2 onGreetingChange,
            final T.Y_2 totalAmount,
            final boolean packetCount,
            final String onPacketCountChange) {
        kind = 1;
        this.content = greeting;
        this.isTotalAmount = isReadOnly;
        this.onValueChange = onGreetingChange;
        this.textStyle = totalAmount;
        this.isReadOnly = packetCount;
        this.label = onPacketCountChange;
    }

    @Override
    public final Object l(final Object composerArg, final Object changedArg) {
        switch (kind) {
            case 0 -> {
                final T.q_2 composer = (T.q_2) composerArg;
                // Skips only when the low two bits of changedArg equal 2 and composer.D() is true; for
                // example, flags 2 may skip and flags 0 always draw.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.T();
                } else {
                    final f0.n_2 modifier = f0.n_2.b;
                    final f0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 16, 12, 8, 4);
                    final w.v_2 measurePolicy = w.t_2.a(w.l_2.c, f0.b_2.w, composer, 0);
                    final int compoundKey = composer.P;
                    final T.j0_2 localMap = composer.n();
                    final f0.q_2 materialized = f0.a_2.d(composer, paddedModifier);
                    E0.k_2.a.getClass();
                    final E0.i_2 nodeConstructor = E0.j_2.b;
                    // Drawing continues only when composer.a is a T.e_2; otherwise T.d_2.O() is
                    // called and null is thrown.
                    if (!(composer.a instanceof T.e_2)) {
                        T.d_2.O();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.m(nodeConstructor);
                    } else {
                        composer.m0();
                    }
                    T.d_2.g0(composer, E0.j_2.f, measurePolicy);
                    T.d_2.g0(composer, E0.j_2.e, localMap);
                    final E0.h_2 setCompoundKey = E0.j_2.g;
                    if (composer.O || !i6.k_2.a(composer.O(), compoundKey)) {
                        n.i_2.o(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    T.d_2.g0(composer, E0.j_2.d, materialized);
                    // isTotalAmount chooses between two fixed label strings; no other text is
                    // shown above the field.
                    final String heading = (isTotalAmount) ? "总金额" : "红包金额";
                    final app.theme.TextColors colors = (app.theme.TextColors) content;
                    P.o3_2.b(heading, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((P.N3_2) composer.l(P.O3_2.a)).k, composer, 0, 0, 65530);
                    final f0.q_2 fillWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
                    // Copies AppTypography.amount with colors.textPrimary as its colour and leaves
                    // the other arguments at their defaults.
                    final N0.I_2 inputStyle = N0.I_2.a(app.theme.AppTypography.amount, colors.textPrimary, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214);
                    // The field is enabled unless isReadOnly is true.
                    final boolean enabled = !this.isReadOnly;
                    final E.p0_2 keyboardOptions = new E.p0_2(0, 9, 0, 123);
                    final D.d_2 shape = D.e_2.b(14);
                    composer.Z(-1839713103);
                    final h6.c_2 onValueChange = this.onValueChange;
                    final boolean changed = composer.g(onValueChange);
                    Object remembered = composer.O();
                    // AmountChangeHandler variant 0 is rebuilt only when onValueChange changes or
                    // the slot is empty.
                    if (changed || remembered == T.m_2.a) {
                        remembered = new AmountChangeHandler(0, onValueChange);
                        composer.j0(remembered);
                    }
                    final h6.c_2 onAmountChange = (h6.c_2) remembered;
                    composer.q(false);
                    // The placeholder uses the same colours as the label, through
                    // AmountPlaceholder variant 0.
                    final b0.a_2 placeholder = b0.f_2.b(224566345, new AmountPlaceholder(colors, 0), composer);
                    final b0.a_2 prefix = AmountFieldParts.prefix;
                    P.J1_2.b(label, onAmountChange, fillWidth, enabled, false, inputStyle, null, placeholder, null, null, prefix, null, null, false, null, keyboardOptions,
                            null, true, 0, 0, null, shape, (P.b3_2) textStyle, composer, 12583296, 12779526, 0, 1932112);
                    // Closes the node opened above; the composer.Z/q(false) pair around the
                    // handler sits inside it.
                    composer.q(true);
                }
                return T5.A_2.a;
            }
            default -> {
                final T.q_2 composer = (T.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.T();
                } else {
                    final boolean isReadOnly = this.isReadOnly;
                    final String label = this.label;
                    final boolean isTotalAmount = this.isTotalAmount;
                    final h6.c_2 onValueChange = this.onValueChange;
                    final T.Y_2 state = (T.Y_2) textStyle;
                    // In this kind, isTotalAmount carries the second constructor's isReadOnly
                    // argument and isReadOnly carries its packetCount argument.
                    final b0.a_2 sheetContent = b0.f_2.b(-310258624, new app.group.IntroEditorContent(isTotalAmount, onValueChange, state, isReadOnly, label), composer);
                    // The content callback goes to TitledSheet.render together with a fixed title
                    // string and the sheet body built above.
                    app.ui.TitledSheet.render("群简介", (h6.a_2) content, sheetContent, composer, 390, 0);
                }
                return T5.A_2.a;
            }
        }
    }
}
