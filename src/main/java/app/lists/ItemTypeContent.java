/* A list's item content types by position: kind 8, the group list, has one type for every row. */
package app.lists;

import java.util.List;

public final class ItemTypeContent implements h6.c_2 {
    public final int kind;
    public final List items;

    public ItemTypeContent(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object c(Object index) {
        return "group";
    }
}
