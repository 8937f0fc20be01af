/* Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList: a list whose changes recompose. */
package d0;

import java.util.ArrayList;

public final class SnapshotStateList extends ArrayList<Object> {
    @Override
    public boolean add(Object element) {
        boolean added = super.add(element);
        // Each change here invalidates the recomposer at once, unlike Compose, which recomposes
        // only scopes that read the list.
        T.Recomposer.invalidate();
        return added;
    }

    @Override
    public Object remove(int index) {
        Object removed = super.remove(index);
        T.Recomposer.invalidate();
        return removed;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        if (removed) {
            T.Recomposer.invalidate();
        }
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        T.Recomposer.invalidate();
    }
}
