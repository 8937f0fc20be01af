/* A list screen's icon button content: search. */
package app.panels;

import app.components.Components;

public final class ListIconContent {
    private ListIconContent() {
    }

    public static final b0.a_2 icon = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "搜索");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011801);
}
