/* Where the online-support entry shows: never when disabled, else on one's own or on others' support messages. */
package app.support

data class SupportConfig(
    @JvmField val disabled: Boolean,
    @JvmField val showToSelf: Boolean,
    @JvmField val showToOthers: Boolean,
)
