/* What launches activities for the chat: the launcher of pickers and the camera, and saving an image to the gallery. */
package app.launch

import app.model.ImageMessage

interface ActivityLauncher {
    fun launcher(): h.i_2

    fun saveToGallery(image: ImageMessage)
}
