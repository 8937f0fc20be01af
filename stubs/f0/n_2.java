/* Stand-in for androidx.compose.ui.Modifier.Companion: b is the empty modifier. */
package f0;

import java.util.ArrayList;
import java.util.List;

public final class n_2 implements q_2 {
    public static final n_2 b = new n_2();

    @Override
    public List<q_2> elements() {
        return new ArrayList<>();
    }

    @Override
    public q_2 then(q_2 other) {
        return other;
    }
}
