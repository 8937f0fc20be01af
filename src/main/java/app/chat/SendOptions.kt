/* Where an owned chat message is sent: the conversation it goes to. */
package app.chat

import app.openim.session.ChannelInfo

class SendOptions(val target: ChannelInfo)
