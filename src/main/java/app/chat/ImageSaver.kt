/* Saves a fetched image into the device's gallery (the shared Pictures collection). */
package app.chat

import android.content.ContentValues
import android.provider.MediaStore
import app.chat2.ChatViewModel
import app.model.ImageMessage
import java.io.File

object ImageSaver {
    @JvmStatic
    fun saveToGallery(viewModel: ChatViewModel, image: ImageMessage) {
        val resolver = viewModel.app.contentResolver
        val values = ContentValues().apply {
            // The row is named after the image; the file bytes come from image.path.
            put(MediaStore.Images.Media.DISPLAY_NAME, image.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        }
        runCatching {
            // A null row from insert or a null stream becomes an IllegalStateException, which
            // onFailure passes to showError like any other failure.
            val uri = checkNotNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
            // use closes both streams even when the copy throws.
            checkNotNull(resolver.openOutputStream(uri)).use { out -> File(image.path).inputStream().use { it.copyTo(out) } }
        }.onSuccess { viewModel.showNotice("已存到相册：" + image.name) }.onFailure(viewModel::showError)
    }
}
