/*
 * Draws one of three selectable-row composables from values captured at construction. Each of the
 * three constructors fixes kind and decides which objects go into the shared first, second and
 * third slots. invoke casts those slots back to the types its branch needs and passes title, tag
 * and enabled directly.
 */
package app.actions;

import T.Composer;
import kotlin.Unit;
import app.chat2.CursorUtil;
import app.widgets.LazyFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of three composables with the captured arguments, chosen by {@code kind}.
 */
public final class SelectableInvoker implements Function2 {
    public final int kind;
    /**
     * Holds a different type for each kind: an s0.e_2 for kind 0, a Function1 for kind 1 and a
     * String for kind 2. Only the branch that matches kind casts it correctly.
     */
    public final Object first;
    public final Object third;
    public final String tag;
    public final kotlin.Function second;
    public final int defaults;
    public final int flags;
    public final String title;
    public final boolean enabled;

    /**
     * The kind 1 constructor. Its flags and defaults values play swapped roles in invoke, as noted
     * there.
     */
    public SelectableInvoker(String title, int flags, String tag, boolean enabled, Function1 option, Function1 prefix, b0.a_2 header, int defaults) {
        this.kind = 1;
        this.title = title;
        this.flags = flags;
        this.tag = tag;
        this.enabled = enabled;
        this.first = option;
        this.second = prefix;
        this.third = header;
        this.defaults = defaults;
    }

    /**
     * The kind 0 constructor. option goes to second and prefix to third, which invoke casts back
     * to Function0 and Function2.
     */
    public SelectableInvoker(s0.e_2 first, String title, String tag, boolean enabled, Function0 option, Function2 prefix, int flags, int defaults) {
        this.kind = 0;
        this.first = first;
        this.title = title;
        this.tag = tag;
        this.enabled = enabled;
        this.second = option;
        this.third = prefix;
        this.flags = flags;
        this.defaults = defaults;
    }

    /**
     * The kind 2 constructor. Its string parameter named first is stored in the first slot and
     * reaches TextOption as its third argument.
     */
    public SelectableInvoker(String title, String tag, String first, boolean enabled, Function1 second, E.p0_2 third, int flags, int defaults) {
        this.kind = 2;
        this.title = title;
        this.tag = tag;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For kinds 0 and 2, flags goes through T.d_2.k0 with its lowest bit set, and
                // defaults is passed unchanged as the last argument.
                CursorUtil.SelectableItem((s0.e_2) this.first, this.title, this.tag, this.enabled, (Function0) this.second, (Function2) this.third, composer, T.d_2.k0(flags | 0x1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 1 reverses this. flags is an ordinary second argument, and defaults is the
                // value that gets the lowest bit and goes through T.d_2.k0. So defaults 4 becomes
                // 5 before the call, and the target receives no separate unchanged value.
                LazyFactory.SelectableRow(this.title, this.flags, this.tag, this.enabled, (Function1) this.first, (Function1) this.second, (b0.a_2) this.third, composer, T.d_2.k0(this.defaults | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CursorUtil.TextOption(this.title, this.tag, (String) this.first, this.enabled, (Function1) this.second, (E.p0_2) this.third, composer, T.d_2.k0(flags | 0x1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
