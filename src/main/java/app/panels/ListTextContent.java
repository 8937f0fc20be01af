/* A list screen's top bar: its title and back icon. */
package app.panels;

import app.components.Components;

public final class ListTextContent {
    private ListTextContent() {
    }

    /**
     * Each entry ignores changed and makes a single Components.text call through the composer,
     * then returns Unit.
     */
    public static final b0.a_2 title = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "群聊列表");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011901);

    /**
     * The navigation icon is drawn as a text label, the same way as the title.
     */
    public static final b0.a_2 navigationIcon = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "返回");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011902);
}
