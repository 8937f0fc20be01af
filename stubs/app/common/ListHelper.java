/* Stand-in for kotlin.collections.CollectionsKt (its listOf) under an app name; it hands on to it. */
package app.common;

import kotlin.collections.CollectionsKt;

public final class ListHelper {
    /** listOf(element). */
    public static java.util.List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
