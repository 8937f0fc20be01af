/* Stand-in for androidx.compose.foundation.layout.BoxKt under its minified name: e is maybeCachedBoxMeasurePolicy. */
package w;

public final class q_2 {
    /** The measure policy of a Box with this content alignment: a box. */
    public static C0.I_2 e(f0.i_2 alignment, boolean propagateMinConstraints) {
        return new C0.I_2(C0.I_2.BOX);
    }
}
