/*
 * Stand-in for androidx.lifecycle's LifecycleOwner (lifecycle-common isn't on the class path) under its minified
 * name: only its type is used.
 */
package androidx.lifecycle;

public interface v_2 {
}
