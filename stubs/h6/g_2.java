/* Stand-in for kotlin.jvm.functions.Function4 under its minified name: q(a, b, c, d) is invoke. */
package h6;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, T5.e_2 {
    Object q(Object first, Object second, Object third, Object fourth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return q(first, second, third, fourth);
    }
}
