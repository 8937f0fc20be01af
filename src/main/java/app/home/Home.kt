/* The home screen's names for the app's view model and for how its messaging connection stands. */
package app.home

typealias HomeViewModel = app.chat2.ChatViewModel

typealias ImConnectionState = app.chat2.ConnectionState

/** What the account's backend requests are signed with. */
data class ApiCredentials(val token: String)
