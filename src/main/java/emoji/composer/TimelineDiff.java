/*
 * Immutable value type with equals, hashCode and toString over five fields: two counts, two lists
 * and firstOrderDifferenceFromNewest. formatPreview turns a list into a short text, empty for an
 * empty list.
 */
package emoji.composer;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TimelineDiff {
    public final int firstOrderDifferenceFromNewest;
    public final int oldCount;
    public final List onlyInOld;
    public final List missingFromOld;
    public final int timelineCount;

    /**
     * Arguments arrive in a different order from the field declarations: oldCount, timelineCount,
     * missingFromOld, onlyInOld and then firstOrderDifferenceFromNewest.
     */
    public TimelineDiff(int oldCount, int timelineCount, ArrayList missingFromOld, ArrayList onlyInOld, int firstOrderDifferenceFromNewest) {
        this.oldCount = oldCount;
        this.timelineCount = timelineCount;
        this.missingFromOld = missingFromOld;
        this.onlyInOld = onlyInOld;
        this.firstOrderDifferenceFromNewest = firstOrderDifferenceFromNewest;
    }

    public static String formatPreview(ArrayList items) {
        // An empty list gives ""; otherwise the list is handed, with 3, the bracket strings and a
        // PreviewFormatter, to U5.n_2 helpers that build the text.
        return items.isEmpty() ? "" : U5.n_2.C0(U5.n_2.Q0(3, items), null, "[", "]", new PreviewFormatter(10), 25);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineDiff)) {
            return false;
        }
        TimelineDiff other = (TimelineDiff) obj;
        if (this.oldCount != other.oldCount) {
            return false;
        }
        if (this.timelineCount != other.timelineCount) {
            return false;
        }
        // The lists are compared through Intrinsics.areEqual rather than by reference, so two diffs built
        // from separate but equal lists are equal.
        if (!Intrinsics.areEqual(this.missingFromOld, other.missingFromOld)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onlyInOld, other.onlyInOld)) {
            return false;
        }
        return this.firstOrderDifferenceFromNewest == other.firstOrderDifferenceFromNewest;
    }

    @Override
    public final int hashCode() {
        // The hash folds oldCount, timelineCount, missingFromOld, onlyInOld and
        // firstOrderDifferenceFromNewest in that order with factor 31; it uses the same fields as
        // equals, so equal diffs hash alike.
        int combineInt = q.g_2.b(this.timelineCount, Integer.hashCode(this.oldCount) * 31, 31);
        return Integer.hashCode(this.firstOrderDifferenceFromNewest) + n.i_2.e(this.onlyInOld, n.i_2.e(this.missingFromOld, combineInt, 31), 31);
    }

    @Override
    public final String toString() {
        // Fields are printed in constructor order, with each list in its own toString form.
        StringBuilder sb = new StringBuilder("TimelineDiff(oldCount=");
        sb.append(this.oldCount);
        sb.append(", timelineCount=");
        sb.append(this.timelineCount);
        sb.append(", missingFromOld=");
        sb.append(this.missingFromOld);
        sb.append(", onlyInOld=");
        sb.append(this.onlyInOld);
        sb.append(", firstOrderDifferenceFromNewest=");
        return P2.c_2.h(sb, this.firstOrderDifferenceFromNewest, ")");
    }
}
