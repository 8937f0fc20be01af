/*
 * How far the open chat's history is loaded: the pages read so far, newest first, and whether a load or a refresh
 * runs. A page's cursor is set once the page before it was read (or none is left); the oldest page read keeps none.
 */
package app.model

data class Page(@JvmField val firstMessageId: String?, @JvmField val size: Int, @JvmField val cursor: String?)

data class ContentRepository(
    @JvmField val loading: Boolean = false,
    @JvmField val refreshing: Boolean = false,
    @JvmField val pages: List<Page> = emptyList(),
)
