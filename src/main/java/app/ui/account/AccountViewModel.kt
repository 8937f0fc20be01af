/*
 * The account's own profile as the profile screen shows it: loaded from the backend, its phone, e-mail and birthday
 * changed one at a time (FavoriteActionCoroutine case 1), its nickname saved with the rest (case 4).
 */
package app.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AccountService
import app.api.ChatApi
import app.api.TokenStore
import app.api.UserProfile
import app.chat.FavoriteActionCoroutine
import app.chat.ProfileApi
import app.chat.ProfileKind
import app.chat.ProfileRepository
import app.chat.uploadAvatarTask
import app.model.ContactInfo
import com.xindatong.android.XindatongApplication
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The profile screen's state: the loaded profile, busy while a request runs, and the last failure. */
data class AccountUiState(
    @JvmField val contact: ContactInfo? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val error: String? = null,
)

class AccountViewModel(app: XindatongApplication) : ViewModel() {
    private val userId = app.accountId().orEmpty()
    private val service = AccountService(app.apiClient(), TokenStore(app.accountToken(), app.accountId()), app.accountId())
    private val api = ChatApi(service)
    private val repository = ProfileRepository(ProfileApi(app.apiClient()))

    @JvmField val state: T.Y_2 = T.d_2.U(AccountUiState(), T.S_2.p)

    private var current: AccountUiState
        get() = state.value as AccountUiState
        set(value) {
            state.value = value
        }

    /** The avatar's address (null while none is set), and the camera's file while a photo for it is taken. */
    @JvmField val avatar: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField var avatarCapture: java.io.File? = null

    /** Reads the profile; a failure is shown with a retry. */
    fun load() = run(null) {
        (api.loadUser(userId).getOrThrow() as UserProfile).also { avatar.value = it.avatarUrl }.contact()
    }

    /** Uploads the photo that read gives (DeferredActionRunner 28 from the album, its default from the camera). */
    fun uploadAvatar(read: h6.a_2) = run(h6.a_2 { Unit }) {
        val bytes = read.d() as ByteArray? ?: return@run checkNotNull(current.contact)
        val profile = uploadAvatarTask("avatar.jpg", "image/jpeg", bytes, service)()
        avatar.value = profile.avatarUrl
        profile.contact()
    }

    fun savePhone(contact: ContactInfo, value: String, onDone: h6.a_2) =
        submit(ProfileKind.PHONE, contact.phone, value, onDone)

    fun saveEmail(contact: ContactInfo, value: String, onDone: h6.a_2) =
        submit(ProfileKind.EMAIL, contact.email, value, onDone)

    fun saveBirthday(value: String, onDone: h6.a_2) = submit(ProfileKind.BIRTHDAY, current.contact?.birthday, value, onDone)

    /** A blank value clears the field. */
    fun clearBirthday(onDone: h6.a_2) = submit(ProfileKind.BIRTHDAY, current.contact?.birthday, "", onDone)

    /** Saves the nickname with the profile's other fields as shown. */
    fun saveNickname(nickname: String, onDone: h6.a_2) = run(onDone) {
        val contact = checkNotNull(current.contact)
        val avatar = (api.loadUser(userId).getOrThrow() as UserProfile).avatarUrl.orEmpty()
        (FavoriteActionCoroutine(nickname, service, avatar, contact.phone.orEmpty(), contact.email.orEmpty(),
            contact.birthday.orEmpty())() as UserProfile).contact()
    }

    /** Looks up an account by its id for the contacts' add dialog; null when there is none. */
    fun findContact(id: String, into: T.Y_2, busy: T.Y_2) {
        busy.value = true
        viewModelScope.launch {
            into.value = api.loadUser(id.trim()).getOrNull()?.let { (it as UserProfile).contact() }
            busy.value = false
            if (into.value == null) current = current.copy(error = "找不到这个账号")
        }
    }

    /** Changes one field from the value shown (case 1); a change made elsewhere meanwhile is refused. */
    private fun submit(kind: ProfileKind, previous: String?, value: String, onDone: h6.a_2) = run(onDone) {
        (FavoriteActionCoroutine(repository, userId, UUID.randomUUID().toString(), value.trim(), kind, previous.orEmpty(),
            1)() as UserProfile).contact()
    }

    private fun run(onDone: h6.a_2?, block: suspend () -> ContactInfo) {
        current = current.copy(busy = true, error = null)
        viewModelScope.launch {
            current = try {
                val contact = block()
                onDone?.d()
                current.copy(contact = contact, busy = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                current.copy(busy = false, error = (if (onDone == null) "资料加载失败：" else "保存失败：") + e.message)
            }
        }
    }

    private fun UserProfile.contact() = ContactInfo(id, nickname, birthday, phone, email)
}
