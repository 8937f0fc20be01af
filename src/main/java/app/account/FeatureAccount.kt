/* The signed-in account that features act for: its business account id. */
package app.account

data class FeatureAccount(@JvmField val accountId: String)
