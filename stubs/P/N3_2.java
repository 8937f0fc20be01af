/* Stand-in for androidx.compose.material3.Typography under its minified name: j is bodyLarge. */
package P;

public final class N3_2 {
    public final N0.I_2 j = new N0.I_2(16f);
    public final N0.I_2 k = new N0.I_2(14f);
    /** bodySmall. */
    public final N0.I_2 l = new N0.I_2(12f);
    public final N0.I_2 n = new N0.I_2(12f);
    /** labelSmall. */
    public final N0.I_2 o = new N0.I_2(11f);
}
