/*
 * What the activity does for the chat's screens: its view model, the launcher of pickers and the camera, and saving an
 * image to the gallery.
 */
package app.launch

import app.model.ImageMessage

interface ActivityLauncher {
    fun viewModel(): app.chat2.ChatViewModel

    fun launcher(): h.i_2

    fun saveToGallery(image: ImageMessage)
}
