package emoji.composer;

import app.components.Components;

/** The emoji panel's composable blocks that take no arguments. */
public final class ComposableSingletonsKt {
    /** The delete button's content: its word. */
    public static final b0.a_2 deleteButtonContent = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "删除");
        return kotlin.Unit.INSTANCE;
    }, false, -1270331640);

    private ComposableSingletonsKt() {
    }
}
