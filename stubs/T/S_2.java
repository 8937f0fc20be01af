/* Stand-in for the type of androidx.compose.runtime.Composer.Empty, the mark of an empty slot. */
package T;

public final class S_2 {
    @Override
    public String toString() {
        return "Empty";
    }
}
