/* Stand-in for androidx.lifecycle.LifecycleOwner under its minified name: d() is getLifecycle(). */
package androidx.lifecycle;

public interface t_2 {
    Lifecycle d();

    /** androidx.lifecycle.Lifecycle: f is removeObserver. */
    interface Lifecycle {
        void f(r_2 observer);
    }
}
