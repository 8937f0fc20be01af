/*
 * Stand-in for a androidx.compose.foundation.lazy.grid.GridCells subclass under its minified name, with the constant
 * that R8 folded into it: a fixed count of columns (GridCells.Fixed(8)).
 */
package y;

public final class a_2 {
    public final int count = 8;
}
