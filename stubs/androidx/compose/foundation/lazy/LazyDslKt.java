/*
 * Stand-in for androidx.compose.foundation.lazy.LazyDslKt: LazyColumn collects the items its content declares and
 * shows every one of them in a column (nothing is lazy here), each in a group keyed by its item key.
 */
package androidx.compose.foundation.lazy;

import java.util.ArrayList;

public final class LazyDslKt {
    private static final LazyItemScope ITEM_SCOPE = new LazyItemScope() {
    };

    public static void LazyColumn(f0.q_2 modifier, h6.c_2 content, T.q_2 composer) {
        LazyColumn(modifier, null, content, composer);
    }

    /** LazyColumn with its state, which is told how many items the list shows. */
    public static void LazyColumn(f0.q_2 modifier, x.v_2 state, h6.c_2 content, T.q_2 composer) {
        ArrayList<Runnable> items = new ArrayList<>();
        content.c(new x.g_2() {
            @Override
            public void n(Object key, Object contentType, h6.f_2 itemContent) {
                items.add(() -> {
                    composer.Z(java.util.Objects.hashCode(key));
                    itemContent.k(ITEM_SCOPE, composer, 0);
                    composer.q(false);
                });
            }

            @Override
            public void p(int count, h6.c_2 key, h6.c_2 contentType, h6.g_2 itemContent) {
                for (int i = 0; i < count; i++) {
                    int index = i;
                    items.add(() -> {
                        composer.Z(key != null ? java.util.Objects.hashCode(key.c(index)) : index);
                        itemContent.q(ITEM_SCOPE, index, composer, 0);
                        composer.q(false);
                    });
                }
            }
        });
        if (state != null) {
            state.setItemCount(items.size());
        }
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.COLUMN), () -> items.forEach(Runnable::run));
    }
}
