/* Stand-in for androidx.compose.runtime's SnapshotMutableStateImpl under its minified name: a MutableState. */
package T;

public final class g0_2 extends StateValue {
    public g0_2(Object value) {
        super(value);
    }
}
