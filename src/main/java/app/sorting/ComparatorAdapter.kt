/* Sorts rows with a comparator (kind 4 keeps it as it is). */
package app.sorting

class ComparatorAdapter(private val comparator: Comparator<Any?>, private val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = comparator.compare(left, right)
}
