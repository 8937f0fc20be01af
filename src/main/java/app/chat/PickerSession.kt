/* A pick under way in the chat: what is told once the picker answers. */
package app.chat

import app.media.PickCallback

class PickerSession(@JvmField var callback: PickCallback?)
