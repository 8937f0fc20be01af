/* Stand-in for kotlin.jvm.functions.Function5 under its minified name: e(a, b, c, d, e) is invoke. */
package h6;

public interface h_2 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object>, T5.e_2 {
    Object e(Object first, Object second, Object third, Object fourth, Object fifth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        return e(first, second, third, fourth, fifth);
    }
}
