/* Stand-in for R8's outlined helper of data-class hashCode over an int. */
package q;

public final class g_2 {
    public static int b(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
