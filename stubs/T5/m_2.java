/* Stand-in for kotlin.Result's companion helpers under their minified name: a is exceptionOrNull. */
package T5;

public final class m_2 {
    private m_2() {
    }

    /** The failure a result holds, or null for a value. */
    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
