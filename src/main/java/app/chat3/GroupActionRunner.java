/*
 * Wraps one deferred call: d() passes the stored ChatGroupRef to the stored one-argument action
 * and returns the unit value.
 */
package app.chat3;

import app.sync.ChatGroupRef;

public final class GroupActionRunner implements h6.a_2 {
    public final int kind;
    public final h6.c_2 action;
    public final ChatGroupRef group;

    public GroupActionRunner(h6.c_2 action, ChatGroupRef group, int kind) {
        this.kind = kind;
        this.action = action;
        this.group = group;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every case and the fall-through make the identical action.c(group) call, so kind has no
        // effect and any int behaves the same.
        switch (this.kind) {
            case 0: {
                this.action.c(this.group);
                return unit;
            }
            case 1: {
                this.action.c(this.group);
                return unit;
            }
            case 2: {
                this.action.c(this.group);
                return unit;
            }
            case 3: {
                this.action.c(this.group);
                return unit;
            }
            case 4: {
                this.action.c(this.group);
                return unit;
            }
            case 5: {
                this.action.c(this.group);
                return unit;
            }
        }
        this.action.c(this.group);
        return unit;
    }
}
