/* Copies a message's cached media file into an export folder, under the message's file name. */
package app.chat

import app.data.MediaMessage
import app.model.ExportTarget
import app.model.MediaManager
import java.io.File

fun exportBlock(manager: MediaManager, message: MediaMessage, target: ExportTarget): suspend () -> File = {
    val source = File(checkNotNull(manager.cachedPaths.value[message.id]) { "media is not cached" })
    target.directory.mkdirs()
    val name = message.fileName?.takeIf { it.isNotBlank() } ?: source.name
    source.copyTo(File(target.directory, name), overwrite = true)
}
