/* Stand-in for androidx.compose.foundation.lazy.LazyListScope under its minified name: items are collected, then shown. */
package x;

public interface g_2 {
    /** item(key, contentType, content): content is run with the item scope, the composer and changed. */
    void n(Object key, Object contentType, h6.f_2 content);

    /** items(count, key, contentType, itemContent): itemContent is run with the item scope and each index. */
    void p(int count, h6.c_2 key, h6.c_2 contentType, h6.g_2 itemContent);

    /** item$default(key, contentType, content, mask): the content type is left at its default, null. */
    static void o(g_2 scope, Object key, h6.f_2 content, int mask) {
        scope.n(key, null, content);
    }
}
