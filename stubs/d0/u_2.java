/* Stand-in for androidx.compose.runtime.snapshots.SnapshotStateMap under its minified name: a map whose writes recompose. */
package d0;

import java.util.concurrent.ConcurrentHashMap;

public final class u_2 extends ConcurrentHashMap<Object, Object> {
    @Override
    public Object put(Object key, Object value) {
        Object previous = super.put(key, value);
        T.Recomposer.invalidate();
        return previous;
    }
}
