/* Stand-in for kotlin.jvm.functions.Function3 under its minified name: k(x, y, z) is invoke(x, y, z). */
package h6;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, T5.e_2 {
    Object k(Object obj, Object obj2, Object obj3);

    @Override
    default Object invoke(Object obj, Object obj2, Object obj3) {
        return k(obj, obj2, obj3);
    }
}
