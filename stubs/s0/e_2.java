/* Stand-in for androidx.compose.ui.graphics.painter.Painter under its minified name: only its type is used. */
package s0;

public abstract class e_2 {
}
