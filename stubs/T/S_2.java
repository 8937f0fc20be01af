/*
 * Stand-in for the type of androidx.compose.runtime.Composer.Empty, the mark of an empty slot; p stands for the
 * structural equality policy that mutableStateOf takes (values compare with equals).
 */
package T;

public final class S_2 extends app.runtime.EmptySlot {
    public static final S_2 p = new S_2();

    @Override
    public String toString() {
        return "Empty";
    }
}
