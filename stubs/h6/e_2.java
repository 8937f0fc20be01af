/* Stand-in for kotlin.jvm.functions.Function2 under its minified name: l(x, y) is invoke(x, y). */
package h6;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, T5.e_2 {
    Object l(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return l(first, second);
    }
}
