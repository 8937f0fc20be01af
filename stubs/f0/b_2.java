/*
 * Stand-in for androidx.compose.ui.Alignment.Companion under its minified name: k TopStart, s BottomEnd,
 * t Top, u CenterVertically, v Bottom.
 */
package f0;

public final class b_2 {
    public static final i_2 k = new i_2("TopStart");
    public static final i_2 s = new i_2("BottomEnd");
    public static final h_2 t = new h_2("Top");
    public static final h_2 u = new h_2("CenterVertically");
    public static final h_2 v = new h_2("Bottom");
    public static final h_2 w = new h_2("Start");
    public static final i_2 o = new i_2("Center");
    public static final g_2 y = new g_2("End");
}
