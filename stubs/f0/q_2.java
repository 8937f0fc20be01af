/*
 * Stand-in for androidx.compose.ui.Modifier under its minified name: a chain of elements, each of which
 * may change the plain view that shows its node (a click, a padding, a size); others are kept and ignored.
 */
package f0;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public interface q_2 {
    default List<q_2> elements() {
        ArrayList<q_2> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    default void applyTo(View view) {
    }

    default q_2 then(q_2 other) {
        if (other == n_2.b) {
            return this;
        }
        ArrayList<q_2> list = new ArrayList<>(elements());
        list.addAll(other.elements());
        return new Chain(list);
    }

    final class Chain implements q_2 {
        private final List<q_2> list;

        Chain(List<q_2> list) {
            this.list = list;
        }

        @Override
        public List<q_2> elements() {
            return list;
        }
    }
}
