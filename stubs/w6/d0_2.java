/* Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow under its minified name: k is the flow it wraps. */
package w6;

public final class d0_2<T> {
    public final kotlinx.coroutines.flow.StateFlow<T> k;

    public d0_2(kotlinx.coroutines.flow.StateFlow<T> flow) {
        this.k = flow;
    }
}
