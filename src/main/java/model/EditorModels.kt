/* The real-name editor: its view model over the identity verification, the form and photo requests. */
package model

import app.domain.IdImage
import app.domain.IdSide
import app.domain.IdentityApiException
import app.domain.IdentityViewModel
import app.chat.submitIdentityTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The two text fields of the editor: the name and the ID number. */
data class FormState(@JvmField val primary: String = "", @JvmField val secondary: String = "")

/** Which account and which submission a photo is taken for, and for which side. */
data class PhotoRequest(@JvmField val ownerId: String, @JvmField val slotId: String, @JvmField val slot: IdSide)

enum class PermissionStatus { UNKNOWN, ALLOWED, DENIED }

enum class CameraStep { REQUEST, CAMERA, DENIED }

/** The CAMERA grant as the editor last saw it. */
class CameraPermission {
    @JvmField var status: PermissionStatus = PermissionStatus.UNKNOWN

    fun nextStep(): CameraStep = when (status) {
        PermissionStatus.ALLOWED -> CameraStep.CAMERA
        PermissionStatus.DENIED -> CameraStep.DENIED
        PermissionStatus.UNKNOWN -> CameraStep.REQUEST
    }
}

class EditorViewModel(
    @JvmField val identity: IdentityViewModel,
    @JvmField val ownerId: String,
    private val scope: CoroutineScope,
) {
    @JvmField val slotId: String = identity.requestId

    fun updateFields(name: String, idNumber: String) {
        identity._state.update { it.copy(name = name, idNumber = idNumber, error = null) }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }

    fun consent(agreed: Boolean) {
        identity._state.update { it.copy(consented = agreed) }
    }

    /** Runs the submission; a refusal or a failed upload shows as the error, and the next submit retries. */
    fun submit() {
        launch {
            try {
                submitIdentityTask(identity)()
            } catch (e: IdentityApiException) {
                identity._state.update { it.copy(submitting = false, error = "提交失败：" + e.code) }
            } catch (e: java.io.IOException) {
                identity._state.update { it.copy(submitting = false, error = "网络错误，请重试") }
            }
        }
    }

    fun setImage(side: IdSide, image: IdImage) {
        identity.images[side] = image
        identity.publish()
    }

    /** Leaving the editor drops the photos taken for it. */
    fun clear() {
        identity.images.values.forEach { it.file.delete() }
        identity.images.clear()
    }
}
