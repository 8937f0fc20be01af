/* Stand-in for androidx.lifecycle.LifecycleObserver under its minified name: only its type is used. */
package androidx.lifecycle;

public interface r_2 {
}
