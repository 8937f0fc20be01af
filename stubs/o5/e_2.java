/*
 * Stand-in for androidx.compose.foundation.lazy.grid.LazyGridDslKt under its minified name: b is LazyVerticalGrid.
 * It collects the items its content declares and shows every one (nothing is lazy here) in a column of rows of the
 * grid's column count; an item whose span doesn't fit in the current row starts the next. Each item is in a group
 * keyed by its item key.
 */
package o5;

import java.util.ArrayList;

public final class e_2 {
    private static final Object ITEM_SCOPE = new Object();

    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, arrangements, fling, scroll, content). */
    public static void b(y.a_2 columns, f0.q_2 modifier, Object state, w.f0_2 contentPadding, boolean reverseLayout,
            Object verticalArrangement, Object horizontalArrangement, Object flingBehavior, boolean userScrollEnabled,
            h6.c_2 content, T.q_2 composer, int changed) {
        int line = columns.count;
        ArrayList<ArrayList<Runnable>> rows = new ArrayList<>();
        int[] used = {line};
        java.util.function.BiConsumer<Integer, Runnable> add = (span, item) -> {
            int cells = Math.max(1, Math.min(line, span));
            if (used[0] + cells > line) {
                rows.add(new ArrayList<>());
                used[0] = 0;
            }
            rows.get(rows.size() - 1).add(item);
            used[0] += cells;
        };
        content.c(new androidx.compose.foundation.lazy.grid.LazyGridScope() {
            @Override
            public void item(Object key, h6.c_2 span, Object contentType, h6.f_2 itemContent) {
                int cells = span != null ? ((Number) span.c(line)).intValue() : 1;
                add.accept(cells, () -> {
                    composer.Z(java.util.Objects.hashCode(key));
                    itemContent.k(ITEM_SCOPE, composer, 0);
                    composer.q(false);
                });
            }

            @Override
            public void items(int count, h6.c_2 key, h6.e_2 span, h6.c_2 contentType, h6.g_2 itemContent) {
                for (int i = 0; i < count; i++) {
                    int index = i;
                    int cells = span != null ? ((Number) span.l(line, index)).intValue() : 1;
                    add.accept(cells, () -> {
                        composer.Z(key != null ? java.util.Objects.hashCode(key.c(index)) : index);
                        itemContent.q(ITEM_SCOPE, index, composer, 0);
                        composer.q(false);
                    });
                }
            }
        });
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.COLUMN), () -> {
            for (ArrayList<Runnable> row : rows) {
                E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), () -> row.forEach(Runnable::run));
            }
        });
    }
}
