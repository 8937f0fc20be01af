/* What another app shared into this one: its text, if it sent any. */
package app.sync

data class ShareTarget(@JvmField val text: String?)
