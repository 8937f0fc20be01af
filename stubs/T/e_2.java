/* Stand-in for androidx.compose.runtime.Applier under its minified name: it builds the node tree. */
package T;

public interface e_2 {
    /** Starts a composition pass from the root. */
    void begin();

    /** Adds node (new or kept from the last pass) under the current node and moves into it. */
    void down(Object node);

    /** Moves back to the parent of the current node. */
    void up();

    Object current();
}
