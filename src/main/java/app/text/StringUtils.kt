/* String helpers of the chat rows. */
package app.text

object StringUtils {
    /** The text without leading and trailing blanks; no text is the empty text. */
    @JvmStatic
    fun trim(text: String?): CharSequence = text.orEmpty().trim()
}
