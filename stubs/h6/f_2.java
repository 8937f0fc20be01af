/* Stand-in for kotlin.jvm.functions.Function3 under its minified name: k(a, b, c) is invoke. */
package h6;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, T5.e_2 {
    Object k(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return k(first, second, third);
    }
}
