/* Stand-in for kotlin.random.Random's default generator under its minified name: l.f() is the platform generator. */
package l6;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class d_2 {
    public static final Object k = kotlin.random.Random.Default;
    public static final d_2 l = new d_2();

    public Random f() {
        return ThreadLocalRandom.current();
    }
}
