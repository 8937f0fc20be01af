/* The chat's media picker: what its button does next, and the picker it opens. */
package app.chat.media

import d0.SnapshotStateList

/** CAMERA runs the camera, PICKER opens a picker, CLEAR drops the items picked; NONE does nothing. */
enum class MediaPickerMode { CAMERA, PICKER, CLEAR, NONE }

/** An open picker of the given media types. */
class MediaPicker(@JvmField val types: List<String> = MediaPickerState.ALL_TYPES)

object MediaPickerState {
    @JvmField
    val ALL_TYPES = listOf("*/*")

    /** Sets what the button does next: clear the items picked, else open a picker when none is open, else the camera; an opened picker offers the types in types. */
    @JvmStatic
    fun updateMode(mode: T.MutableState, picker: T.MutableState, picked: SnapshotStateList, types: T.MutableState) {
        val next = when {
            picked.isNotEmpty() -> MediaPickerMode.CLEAR
            picker.getValue() == null -> MediaPickerMode.PICKER
            else -> MediaPickerMode.CAMERA
        }
        if (next == MediaPickerMode.PICKER) types.setValue(ALL_TYPES)
        mode.setValue(next)
    }
}
