/* Stand-in for androidx.compose.runtime.State under its minified name. */
package T;

public interface W0_2 extends State {
    Object getValue();
}
