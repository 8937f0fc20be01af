/*
 * A table of tiny no-argument actions, each writing one fixed value into a single state holder
 * chosen by kind. Most kinds clear the holder to null, set Boolean.TRUE or FALSE, pick a
 * LegalDocument or write a fixed string. Kinds 0, 21 and 22 go through m2_2.r and l3.a_2.j instead
 * of setValue. The holder's value type must match the kind. Kinds that write null need a nullable
 * holder, and the default case casts the current value to Boolean, so it throws for a null or
 * non-Boolean value.
 */
package screens;

import U4.m2_2;

import legal.LegalDocument;

public final class ResetActions implements h6.a_2 {
    /**
     * The constructor takes (kind, state), unlike SettingsActions, which takes kind last.
     */
    public final int kind;
    public final T.Y_2 state;

    public ResetActions(int kind, T.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                m2_2.r(this.state, false);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The only kind that writes a fixed string literal rather than null, a Boolean or
                // a LegalDocument.
                this.state.setValue("中国");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue(LegalDocument.TERMS);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.state.setValue(LegalDocument.PRIVACY);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.state.setValue(LegalDocument.OPEN_SOURCE);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 21:
                l3.a_2.j(this.state, true);
                return kotlin.Unit.INSTANCE;
            case 22:
                l3.a_2.j(this.state, false);
                return kotlin.Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                T.Y_2 toggle = this.state;
                // The default case flips the stored Boolean, so true becomes false; every kind
                // above 24 ends up here.
                toggle.setValue(Boolean.valueOf(!((Boolean) toggle.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
