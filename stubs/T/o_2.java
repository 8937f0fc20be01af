/* Stand-in for androidx.compose.runtime.CompositionContext: the parent a ComposeView's composition takes its CompositionLocals from. */
package T;

import java.util.Map;

public class o_2 {
    public final Map<Object, Object> locals;

    public o_2(Map<Object, Object> locals) {
        this.locals = locals;
    }
}
