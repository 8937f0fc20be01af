/*
 * Stand-in for androidx.compose.foundation.lazy.grid.LazyGridScope: items are declared, then shown. A span, where
 * given, is asked with the cells of a whole line and answers how many cells the item takes.
 */
package androidx.compose.foundation.lazy.grid;

public interface LazyGridScope {
    /** item(key, span, contentType, content): content is run with the item scope, the composer and changed. */
    void item(Object key, h6.c_2 span, Object contentType, h6.f_2 content);

    /** items(count, key, span, contentType, itemContent): span gets the line's cells and the index. */
    void items(int count, h6.c_2 key, h6.e_2 span, h6.c_2 contentType, h6.g_2 itemContent);
}
