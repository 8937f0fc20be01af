/*
 * Plain unit tests for MessageMapper that run on hand-built OpenIM SDK model objects, without
 * Robolectric. toConversationSummary reads a ConversationInfo whose latestMsg is a JSON string and
 * takes the preview, latest key and flags from it. toMessageRecord turns notifications, custom
 * payloads and revoke messages into record content, type and typed fields. Helpers build a
 * conversation, a custom message selected by its extension, and a notification given by content
 * type and detail JSON.
 */
package app.openim.session

import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.NotificationElem
import io.openim.android.sdk.models.TextElem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageMapperTest {
    /**
     * Two 32-character hex ids used as user ids inside the notification and revoke details.
     */
    private val zhang = "a1b2c3d4e5f64a7b8c9d0e1f2a3b4c5d"
    private val li = "b2c3d4e5f6a74b8c9d0e1f2a3b4c5d6e"

    /**
     * type defaults to 1; the row test passes 3, and that row is expected to report isGroup.
     */
    private fun conversation(latestMsg: String?, type: Int = 1) = ConversationInfo().apply {
        conversationID = "si_x_y"
        conversationType = type
        showName = "张三"
        unreadCount = 2
        this.latestMsg = latestMsg
    }

    private fun custom(extension: String, data: String) = Message().apply {
        clientMsgID = "c1"
        sendID = zhang
        senderNickname = "张三"
        customElem = CustomElem().apply {
            this.extension = extension
            this.data = data
        }
    }

    private fun notification(contentType: Int, detail: String) = Message().apply {
        this.contentType = contentType
        groupID = "g1"
        notificationElem = NotificationElem().apply { this.detail = detail }
    }

    /**
     * Preview of a conversation mapped with no remark.
     */
    private fun preview(latestMsg: String?) = MessageMapper.toConversationSummary(conversation(latestMsg), null).preview

    @Test
    fun aConversationRowTakesItsPreviewKeyAndFlagsFromTheLatestMessage() {
        // The remark " " is blank, so the show name is kept. The string seq "7" becomes 7 in
        // MessageKey, next to the client id c9 and server id s9.
        val row = MessageMapper.toConversationSummary(
            conversation("""{"clientMsgID":"c9","serverMsgID":"s9","seq":"7","contentType":101,"textElem":{"content":"你好"}}""", 3),
            " ",
        )
        assertEquals("张三", row.name)
        assertEquals("你好", row.preview)
        assertTrue(row.isGroup)
        assertEquals(MessageKey(7, "c9", "s9"), row.latestKey)
        // A remark that is not blank replaces the name, and content type 2101 gives an empty
        // preview with latestIsRevoke set.
        val revoked = MessageMapper.toConversationSummary(conversation("""{"contentType":2101,"clientMsgID":"c1"}"""), "备注")
        assertEquals("", revoked.preview)
        assertTrue(revoked.latestIsRevoke)
        assertEquals("备注", revoked.name)
        // With no latest message the key falls back to seq 0 and empty ids.
        assertEquals(MessageKey(0, "", ""), MessageMapper.toConversationSummary(conversation(null), null).latestKey)
    }

    @Test
    fun previewsNameEachKindOfMessage() {
        // Each custom extension has its own label. Media reads mediaType from its data and falls
        // back to "[媒体]" when the data is not JSON. A group tip uses its description, a location
        // adds its name, and an unknown extension gives "新消息".
        assertEquals("[红包]", preview("""{"customElem":{"extension":"xindatong-red-packet-v1","data":"{}"}}"""))
        assertEquals("[签到]", preview("""{"customElem":{"extension":"xindatong-checkin-v1","data":"{}"}}"""))
        assertEquals("[视频]", preview("""{"customElem":{"extension":"xindatong-media-v1","data":"{\"mediaType\":\"video\"}"}}"""))
        assertEquals("[媒体]", preview("""{"customElem":{"extension":"xindatong-media-v1","data":"oops"}}"""))
        assertEquals("有新成员", preview("""{"customElem":{"extension":"xindatong-group-tip-v1","description":"有新成员"}}"""))
        assertEquals("[位置] 山脚", preview("""{"customElem":{"extension":"xindatong-location-v1","data":"{\"latitude\":1.0,\"longitude\":2.0,\"name\":\"山脚\"}"}}"""))
        assertEquals("新消息", preview("""{"customElem":{"extension":"other","data":"x"}}"""))
        assertEquals("[图片]", preview("""{"pictureElem":{}}"""))
        // A latestMsg that is a JSON string literal previews as that string, and whitespace alone
        // gives an empty preview.
        assertEquals("纯文本", preview("\"纯文本\""))
        assertEquals("", preview("   "))
    }

    @Test
    fun groupNotificationsBecomeEventTextsWithTheirMembers() {
        // Content type 1509 with an opUser and an invitedUserList yields a sentence built from
        // both nicknames, type group_event, memberIds holding both user ids, and isRead false.
        val invited = MessageMapper.toMessageRecord("sg_g1", notification(1509,
            """{"opUser":{"userID":"$zhang","nickname":"张三"},"invitedUserList":[{"userID":"$li","nickname":"李四"}]}"""))
        assertEquals("张三邀请李四加入了群聊", invited.content)
        assertEquals("group_event", invited.type)
        assertEquals(setOf(zhang, li), invited.memberIds)
        assertFalse(invited.isRead)
        // With imAdmin as the operator, the sentence names only the kicked member.
        val byAdmin = MessageMapper.toMessageRecord(notification(1508,
            """{"opUser":{"userID":"imAdmin","nickname":"管理员"},"kickedUserList":[{"userID":"$li","nickname":"李四"}]}"""))
        assertEquals("李四被移出了群聊", byAdmin.content)
        assertEquals("群名已改为“新名字”", MessageMapper.toMessageRecord(notification(1520,
            """{"group":{"groupName":"新名字"}}""")).content)
        // Detail that is not JSON gives empty content and an empty member set, while 1501 with
        // "{}" gives null memberIds.
        val unreadable = MessageMapper.toMessageRecord(notification(1504, "not json"))
        assertEquals("", unreadable.content)
        assertEquals(emptySet<String>(), unreadable.memberIds)
        assertNull(MessageMapper.toMessageRecord(notification(1501, "{}")).memberIds)
    }

    @Test
    fun customPayloadsFillTheRecordsFields() {
        // A streak of 5 adds the day count to the sentence, and a streak of 1 leaves only the
        // sign-in part.
        val checkIn = MessageMapper.toMessageRecord(custom("xindatong-checkin-v1", """{"streakDays":5}"""))
        assertEquals("张三签到了，连续 5 天", checkIn.content)
        assertEquals("张三签到了", MessageMapper.toMessageRecord(custom("xindatong-checkin-v1", """{"streakDays":1}""")).content)
        // listOf<Any?> equality compares boxed types, so amount must be read as Long 500 and count
        // as Int 3.
        val packet = MessageMapper.toMessageRecord(custom("xindatong-red-packet-v1",
            """{"chain":"c","netPacketId":"n","packetId":"p1","transactionHash":"h","greeting":"恭喜","amount":500,"count":3}"""))
        assertEquals("[红包] 恭喜", packet.content)
        assertEquals("red_packet", packet.type)
        assertEquals(listOf<Any?>("p1", 500L, 3), listOf(packet.redPacketId, packet.amount, packet.count))
        val image = MessageMapper.toMessageRecord(custom("xindatong-media-v1",
            """{"mediaType":"image","name":"a.png","url":"u","mimeType":"image/png","size":9,"width":4,"height":3}"""))
        assertEquals(listOf<Any?>("[image] a.png", "image", 4, 3, 9L), listOf(image.content, image.type, image.width, image.height, image.size))
        // A zero duration and a zero width come out as null, not 0.
        val video = MessageMapper.toMessageRecord(custom("xindatong-media-v1",
            """{"mediaType":"video","name":"v.mp4","url":"u","mimeType":"video/mp4","size":9,"durationMs":0,"width":0,"height":3}"""))
        assertEquals(listOf<Any?>(null, null), listOf(video.durationMs, video.width))
        val voice = MessageMapper.toMessageRecord(custom("xindatong-voice-v1",
            """{"name":"v.m4a","url":"u","mimeType":"audio/mp4","size":9,"durationMs":3000}"""))
        assertEquals(listOf<Any?>("[语音] v.m4a", "voice", 3000L), listOf(voice.content, voice.type, voice.durationMs))
        // This voice payload differs from the one above by an empty url and no durationMs, and it
        // falls back to unsupported text of type text.
        val silent = MessageMapper.toMessageRecord(custom("xindatong-voice-v1", """{"name":"v","url":"","mimeType":"a","size":1}"""))
        assertEquals(listOf("[不支持的消息]", "text"), listOf(silent.content, silent.type))
    }

    @Test
    fun aMessageRevokedBySomeoneElseIsAnEmptyEvent() {
        // The revoke message keeps its original text and carries a detail naming the revoker and
        // the original sender.
        fun revoke(revoker: String, sender: String) = Message().apply {
            contentType = 2101
            textElem = TextElem().apply { content = "原文" }
            notificationElem = NotificationElem().apply { detail = """{"revokerID":"$revoker","sourceMessageSendID":"$sender"}""" }
        }
        // The revoker differs from the sender, so the record is an empty group_event.
        val byOther = MessageMapper.toMessageRecord(revoke(zhang, li))
        assertEquals(listOf("", "group_event"), listOf(byOther.content, byOther.type))
        // The ids differ only by a dash and letter case, and they are treated as the same user, so
        // the original text is kept as a text record.
        val bySender = MessageMapper.toMessageRecord(revoke("A-B", "ab"))
        assertEquals(listOf("原文", "text"), listOf(bySender.content, bySender.type))
    }

    /**
     * A null message throws IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun aMissingMessageIsRefused() {
        MessageMapper.toMessageRecord(null)
    }
}
