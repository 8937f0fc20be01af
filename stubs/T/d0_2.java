/* Stand-in for androidx.compose.runtime.MutableIntState: f() reads the value, g(value) sets it. */
package T;

public interface d0_2 extends Y_2 {
    int f();

    void g(int value);
}
