/* Stand-in for kotlin.jvm.functions.Function0 under its minified name: d() is invoke(). */
package h6;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, T5.e_2 {
    Object d();

    @Override
    default Object invoke() {
        return d();
    }
}
