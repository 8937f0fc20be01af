/* Stand-in for androidx.compose.runtime.Composer.Companion under the name some callers use: EMPTY is Composer.Empty. */
package app.runtime;

public final class ComposerCompanion {
    public static final EmptySlot EMPTY = T.m_2.a;

    private ComposerCompanion() {
    }
}
