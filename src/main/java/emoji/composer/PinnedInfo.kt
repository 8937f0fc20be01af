/* Whether messages may be pinned in the open chat, and those pinned now. */
package emoji.composer

import app.content.PinnedList

data class PinnedInfo(@JvmField val enabled: Boolean, @JvmField val pinned: PinnedList?)
