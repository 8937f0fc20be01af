/* Stand-in for androidx.compose.runtime.Composer.Companion: a is Composer.Empty. */
package T;

public final class m_2 {
    public static final S_2 a = new S_2();
}
