/* Stand-in for androidx.compose.runtime.CompositionLocalMap: the CompositionLocals in force at a point. */
package T;

import java.util.Map;

public interface j0_2 {
    Map<Object, Object> values();
}
