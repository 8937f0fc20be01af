/*
 * Stand-in for androidx.compose.foundation.lazy.LazyListState: where a lazy list is scrolled to. The stand-in's lazy
 * list shows every item, so the state keeps the item count the list last showed and the item scrolled to; the list
 * can scroll forward until its last item is the first visible one.
 */
package x;

public final class v_2 {
    /** The layout info: m is the total item count. */
    public static final class LayoutInfo {
        public int m;
    }

    public final n_2 d = new n_2();
    private final T.d0_2 count = T.d_2.S(0);

    /** layoutInfo. */
    public LayoutInfo h() {
        LayoutInfo info = new LayoutInfo();
        info.m = count.f();
        return info;
    }

    /** canScrollForward: items come after the first visible one. */
    public boolean a() {
        return d.b.f() < count.f() - 1;
    }

    /** Told by the lazy list how many items it shows. */
    public void setItemCount(int itemCount) {
        if (count.f() != itemCount) {
            count.g(itemCount);
        }
    }

    /** scrollToItem: the item becomes the first visible one. */
    public void scrollToItem(int index, int offset) {
        d.b.g(Math.max(0, index));
        d.c.g(offset);
    }
}
