/* Stand-in for kotlinx.coroutines.flow.FlowCollector under its minified name: b(value, continuation) is emit. */
package w6;

import kotlin.coroutines.Continuation;

public interface i_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object b(Object value, Continuation continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return b(value, continuation);
    }
}
