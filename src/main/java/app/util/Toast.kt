/* A short message at the bottom of the screen. */
package app.util

import android.widget.Toast
import com.xindatong.android.XindatongApplication

fun showToast(text: String, long: Boolean) {
    Toast.makeText(XindatongApplication.instance(), text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
