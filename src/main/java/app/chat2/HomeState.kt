/*
 * What the view model keeps for the home screen's group work and for calls: the group that is open, its details
 * and members, the chats' side of the backend, and the call this device takes part in.
 */
package app.chat2

import app.api.AccountService
import app.api.ChatService
import app.api.TokenStore
import app.call.CallController
import app.chat.GroupDetails
import app.sync.GroupMemberInfo
import com.xindatong.android.XindatongApplication
import kotlinx.coroutines.flow.MutableStateFlow

class HomeState(app: XindatongApplication) {
    val callStore = CallController()
    val chatService = ChatService(AccountService(app.apiClient(), TokenStore(app.accountToken(), app.accountId()), app.accountId()))
    val openGroupId = MutableStateFlow<String?>(null)
    val currentGroup = MutableStateFlow<GroupDetails?>(null)
    val groupMembers = MutableStateFlow<List<GroupMemberInfo>>(emptyList())
}
