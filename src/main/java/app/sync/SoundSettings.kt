/*
 * The notification channels of chat messages and calls, with their sound and vibration, and the test notification
 * that lets the user hear the message sound.
 */
package app.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object SoundSettings {
    const val MESSAGES = "chat_messages"
    const val CALLS = "calls"

    /** Creates the channels that are asked for; with test, a test notification plays the message sound. */
    fun ensureChannels(context: Context, messages: Boolean, calls: Boolean, test: Boolean) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (messages && manager.getNotificationChannel(MESSAGES) == null) {
            manager.createNotificationChannel(NotificationChannel(MESSAGES, "聊天消息", NotificationManager.IMPORTANCE_HIGH).apply {
                enableVibration(true)
            })
        }
        if (calls && manager.getNotificationChannel(CALLS) == null) {
            manager.createNotificationChannel(NotificationChannel(CALLS, "通话", NotificationManager.IMPORTANCE_HIGH))
        }
        if (test) {
            manager.notify("sound_test", 0, Notification.Builder(context, MESSAGES)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("提示音测试")
                .setContentText("听到了提示音，消息来时也会响")
                .build())
        }
    }
}

/** What the sound test reports besides the device's settings: the chat channel's sound and the last message's time. */
object NotifyDiagnostics {
    /** When the last message came while the app ran, as the time of day, or null before the first. */
    @JvmField var lastMessageAt: String? = null

    /** Whether the chat messages' channel may make a sound. */
    @JvmStatic
    fun channelSoundEnabled(context: Context): Boolean {
        val channel = context.getSystemService(NotificationManager::class.java)?.getNotificationChannel(SoundSettings.MESSAGES)
            ?: return false
        return channel.importance >= NotificationManager.IMPORTANCE_DEFAULT && channel.sound != null
    }
}
