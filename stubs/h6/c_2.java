/* Stand-in for kotlin.jvm.functions.Function1 under its minified name: c(x) is invoke(x). */
package h6;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, T5.e_2 {
    Object c(Object value);

    @Override
    default Object invoke(Object value) {
        return c(value);
    }
}
