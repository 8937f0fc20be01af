/*
 * Callbacks that each make one write to a mutable state holder. Depending on kind, the write is
 * TRUE, FALSE, null, the string "start" or "end", the integer 0x7F or 0x1F, or a flip of the
 * current Boolean. d() takes no input and returns the unit value, so the state write is its only
 * effect. The holder's value type must match what the chosen kind writes or reads.
 */
package app.chat3;

import app.chat2.CursorUtil;
import app.state.StateValues;

public final class StateToggleAction implements h6.a_2 {
    public final int kind;
    public final T.Y_2 state;

    public StateToggleAction(int kind, T.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Kinds 0 to 28 have cases. Any other value, negative ones included, falls through and
        // writes null, like kinds 4, 7, 8, 13, 27 and 28.
        switch (this.kind) {
            case 0: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 4: {
                this.state.setValue(null);
                return unit;
            }
            case 5: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 7: {
                this.state.setValue(null);
                return unit;
            }
            case 8: {
                this.state.setValue(null);
                return unit;
            }
            case 9: {
                // Kinds 9 and 10 store String values, so after they run the holder contains a
                // String even if it held a Boolean before.
                this.state.setValue("start");
                return unit;
            }
            case 10: {
                this.state.setValue("end");
                return unit;
            }
            case 11: {
                // 0x7F is 127 and 0x1F is 31; both are stored as boxed Integers.
                this.state.setValue(0x7F);
                return unit;
            }
            case 12: {
                this.state.setValue(0x1F);
                return unit;
            }
            case 13: {
                this.state.setValue(null);
                return unit;
            }
            case 14: {
                // Kinds 14, 15 and 23 read the current value as a Boolean and write its negation,
                // so TRUE becomes FALSE. A null value throws NullPointerException on unboxing, and
                // a non-Boolean throws ClassCastException.
                this.state.setValue(!((Boolean) this.state.getValue()));
                return unit;
            }
            case 15: {
                this.state.setValue(!((Boolean) this.state.getValue()));
                return unit;
            }
            case 16: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 17: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 20: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 21: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 22: {
                // Kind 22 writes the negation of StateValues.isSet(state) rather than of the raw
                // value.
                this.state.setValue(!StateValues.isSet(this.state));
                return unit;
            }
            case 23: {
                this.state.setValue(!((Boolean) this.state.getValue()));
                return unit;
            }
            case 24: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 25: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                // Kind 26 passes the holder and false to CursorUtil.setFlag instead of writing
                // directly.
                CursorUtil.setFlag(this.state, false);
                return unit;
            }
            case 27: {
                this.state.setValue(null);
                return unit;
            }
            case 28: {
                this.state.setValue(null);
                return unit;
            }
        }
        this.state.setValue(null);
        return unit;
    }
}
