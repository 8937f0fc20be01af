/* Stand-in for kotlin.jvm.functions.Function2 under its minified name: l(x, y) is invoke(x, y). */
package h6;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, T5.e_2 {
    Object l(Object obj, Object obj2);

    @Override
    default Object invoke(Object obj, Object obj2) {
        return l(obj, obj2);
    }
}
