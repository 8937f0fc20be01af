/* Stand-in for a Compose State that some callers hold a MutableState as, under the name they use. */
package app.runtime;

public interface MutableStateValue extends T.State {
}
