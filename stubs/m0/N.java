/* Stand-in for androidx.compose.ui.graphics.AndroidPath_androidKt: h is Path(). */
package m0;

public final class N {
    public static k_2 h() {
        return new k_2();
    }
}
