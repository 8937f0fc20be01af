/* What an unread-evidence read is about: a direct conversation and the user whose unread messages it counts. */
package entity

import app.openim.session.ChannelInfo

data class Ledger(val conversation: ChannelInfo, val userId: String)
