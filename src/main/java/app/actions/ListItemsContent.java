/* A list's item keys by position: kind 29 gives the key that keyOf makes from the item at the index. */
package app.actions;

import java.util.List;

public final class ListItemsContent implements h6.c_2 {
    public final int kind;
    public final h6.c_2 keyOf;
    public final List items;

    public ListItemsContent(int kind, h6.c_2 keyOf, List items) {
        this.kind = kind;
        this.keyOf = keyOf;
        this.items = items;
    }

    @Override
    public Object c(Object index) {
        return keyOf.c(items.get((Integer) index));
    }
}
