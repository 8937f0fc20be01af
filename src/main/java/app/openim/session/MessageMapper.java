/*
 * Converts OpenIM SDK models into this app's own records: GroupInfo becomes GroupSummary,
 * ConversationInfo becomes ChannelInfo, and Message becomes MessageRecord. For a conversation, the
 * latest-message JSON string is parsed several times, once each for the preview line, the
 * MessageKey and the revoke flag. Custom elements are told apart by their extension tag and
 * decoded with the shared json codec inside catch blocks, so a malformed payload falls back to
 * null or a default. Message mapping chooses one display text and one type by a fixed priority:
 * event texts first, then extension, red packet, voice, media, unsupported and plain text. The
 * class also supplies fixed offline push settings and a cancellation check tied to
 * UnreadAuthorization.
 */
package app.openim.session;

import app.sync.MessageType;
import chat.UserIds;
import extension.ExtensionElem;
import extension.ExtensionRegistry;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotificationElem;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.TextElem;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class MessageMapper {
    /**
     * Shared codec for the decodes in both mapping methods. Voice payloads use VoiceCodec.json
     * instead, and the group-system and member detail parses go through Json.Default. Unknown keys are
     * ignored and absent nullable fields decode as null, as for the session's own payloads.
     */
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        builder.setExplicitNulls(false);
        return Unit.INSTANCE;
    });

    /**
     * Builds a new OfflinePushInfo on every call, so a caller can change the returned object
     * without affecting later pushes. The title and description are fixed, the ex JSON marks the
     * owner as business with version 1, the iOS sound is empty and the iOS badge count is turned
     * off.
     */
    public static final OfflinePushInfo getOfflinePushInfo() {
        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        offlinePushInfo.setTitle("新消息");
        offlinePushInfo.setDesc("请打开应用查看");
        offlinePushInfo.setEx("{\"notificationOwner\":\"business\",\"v\":1}");
        offlinePushInfo.setiOSPushSound("");
        offlinePushInfo.setiOSBadgeCount(false);
        return offlinePushInfo;
    }

    /**
     * Returns normally when the context has no UnreadAuthorization element or that element has no
     * isAuthorized callback. It throws CancellationException only when the callback exists and
     * yields false. Code that calls this before unread work is stopped at that point once the
     * authorization has been withdrawn.
     */
    public static final void ensureUnreadAuthorized(Continuation<?> continuation) {
        CoroutineContext coroutineContext = continuation.getContext();
        JobKt.ensureActive(coroutineContext);
        UnreadAuthorization unreadAuthorization = (UnreadAuthorization) coroutineContext.get(UnreadAuthorization.Key);
        if (unreadAuthorization != null) {
            Function0<Boolean> isAuthorized = unreadAuthorization.isAuthorized;
            if (isAuthorized != null && !isAuthorized.invoke()) {
                throw new CancellationException("Unread authorization retired");
            }
        }
    }

    public static final String stripDashes(String str) {
        return StringsKt.trim(StringsKt.replace(str, "-", "", false)).toString();
    }

    /**
     * A null id, name or owner becomes an empty string, while the extra data is passed through
     * GroupExtras.normalize. MemberCount is unboxed with no null fallback.
     */
    public static final GroupSummary toGroupSummary(GroupInfo groupInfo) {
        String groupID = groupInfo.getGroupID();
        String groupId = groupID == null ? "" : groupID;
        String groupName = groupInfo.getGroupName();
        String name = groupName == null ? "" : groupName;
        String ownerUserID = groupInfo.getOwnerUserID();
        String ownerUserId = ownerUserID == null ? "" : ownerUserID;
        Number memberCount = groupInfo.getMemberCount();
        // GroupSummary takes the member count first, then id, name, owner and extras.
        return new GroupSummary(memberCount.intValue(), groupId, name, ownerUserId, GroupExtras.normalize(groupInfo.getEx()));
    }

    /**
     * The second argument overrides the display name. A null or blank value falls back
     * to getShowName() and then to an empty string.
     */
    public static final ChannelInfo toConversationSummary(ConversationInfo conversationInfo, String nameOverride) {
        String conversationID = conversationInfo.getConversationID();
        String id = conversationID == null ? "" : conversationID;
        String userID = conversationInfo.getUserID();
        String peerUserId = userID == null ? "" : userID;
        String groupID = conversationInfo.getGroupID();
        String peerGroupId = groupID == null ? "" : groupID;
        if (nameOverride == null || StringsKt.isBlank(nameOverride)) {
            nameOverride = null;
        }
        if (nameOverride == null) {
            nameOverride = conversationInfo.getShowName();
            if (nameOverride == null) {
                nameOverride = "";
            }
        }
        String name = nameOverride;
        int unreadCount = conversationInfo.getUnreadCount();
        // Conversation types 2 and 3 both set this flag; every other type leaves it false.
        boolean isGroup = conversationInfo.getConversationType() == 2 || conversationInfo.getConversationType() == 3;
        String latestMsg = conversationInfo.getLatestMsg();
        // A null or blank latest message leaves the preview empty
        // and skips all JSON parsing for the preview.
        String preview = latestMsg != null ? StringsKt.trim(latestMsg).toString() : null;
        if (preview == null) {
            preview = "";
        }
        if (StringsKt.isBlank(preview)) {
            preview = "";
        } else {
            Object parsedPreview;
            try {
                parsedPreview = json.parseToJsonElement(preview);
            } catch (Throwable th) {
                parsedPreview = ResultKt.createFailure(th);
            }
            // A throw from parsing is caught above, and any Result.Failure is treated as no
            // element. The preview then stays the raw text that was read earlier.
            JsonElement previewElement = (JsonElement) (parsedPreview instanceof kotlin.Result.Failure ? null : parsedPreview);
            JsonObject previewObject = previewElement instanceof JsonObject ? (JsonObject) previewElement : null;
            if (previewObject == null) {
                // The latest message parsed to JSON but not to an object. Its string content
                // replaces the raw text when that content is non-null.
                if (previewElement != null) {
                    String previewContent = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(previewElement));
                    if (previewContent != null) {
                        preview = previewContent;
                    }
                }
            } else {
                Object contentTypeElement = previewObject.get("contentType");
                JsonPrimitive contentTypePrimitive = contentTypeElement instanceof JsonPrimitive ? (JsonPrimitive) contentTypeElement : null;
                String contentTypeString;
                Integer contentTypeValue;
                // ContentType must be a primitive whose content parses as an int. A value of 2101
                // matches the flag set for ChannelInfo's last argument.
                if (contentTypePrimitive != null && (contentTypeString = JsonElementKt.getContentOrNull(contentTypePrimitive)) != null
                        && (contentTypeValue = StringsKt.toIntOrNull(contentTypeString)) != null && contentTypeValue.intValue() == 2101) {
                    // Revoke notices get no preview text
                    preview = "";
                } else {
                    preview:
                    {
                        // The labelled block lets non-empty text content end the search at once.
                        // Empty or missing text falls through to the element checks, which are
                        // tried in a fixed order: face, picture, video, file, sound, then custom.
                        JsonElement textElement = previewObject.get("textElem");
                        if (textElement != null) {
                            JsonElement textContentElement = JsonElementKt.getJsonObject(textElement).get("content");
                            if (textContentElement != null) {
                                String textContent = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(textContentElement));
                                if (textContent != null && !StringsKt.isBlank(textContent)) {
                                    preview = textContent;
                                    break preview;
                                }
                            }
                        }
                        if (previewObject.get("faceElem") != null) {
                            preview = "[表情]";
                        } else if (previewObject.get("pictureElem") != null) {
                            preview = "[图片]";
                        } else if (previewObject.get("videoElem") != null) {
                            preview = "[视频]";
                        } else if (previewObject.get("fileElem") != null) {
                            preview = "[文件]";
                        } else if (previewObject.get("soundElem") != null) {
                            preview = "[语音]";
                        } else {
                            // Extension and data are read from the customElem object. Each is
                            // treated as an empty string when missing, so ExtensionRegistry.parse
                            // never receives null.
                            JsonElement customElement = previewObject.get("customElem");
                            JsonObject customObject = customElement != null ? JsonElementKt.getJsonObject(customElement) : null;
                            JsonElement extensionElement = customObject != null ? customObject.get("extension") : null;
                            String extension = extensionElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(extensionElement)) : null;
                            if (extension == null) {
                                extension = "";
                            }
                            JsonElement dataElement = customObject != null ? customObject.get("data") : null;
                            String data = dataElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(dataElement)) : null;
                            // The registry is consulted before the hard-coded tags, so a
                            // registered extension's summary takes priority over the built-in
                            // labels.
                            ExtensionElem extensionElem = ExtensionRegistry.parse(extension, data == null ? "" : data);
                            if (extensionElem != null) {
                                preview = extensionElem.summary();
                            } else if (extension.equals("xindatong-red-packet-v1")) {
                                preview = "[红包]";
                            } else if (extension.equals("xindatong-checkin-v1")) {
                                preview = "[签到]";
                            } else if (extension.equals("xindatong-group-tip-v1")) {
                                JsonElement descriptionElement = customObject != null ? customObject.get("description") : null;
                                String description = descriptionElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(descriptionElement)) : null;
                                if (description == null) {
                                    description = "";
                                }
                                preview = description;
                            } else if (extension.equals("xindatong-media-v1")) {
                                // Media data is itself a JSON string and is parsed a second time.
                                // For example, data holding {"mediaType":"video"} gives the video
                                // label. An unparseable payload or an unknown mediaType gives the
                                // generic media label.
                                JsonElement mediaDataElement = customObject != null ? customObject.get("data") : null;
                                String mediaData = mediaDataElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(mediaDataElement)) : null;
                                JsonObject mediaObject = null;
                                if (mediaData != null) {
                                    Object parsedMedia;
                                    try {
                                        parsedMedia = JsonElementKt.getJsonObject(json.parseToJsonElement(mediaData));
                                    } catch (Throwable th) {
                                        parsedMedia = ResultKt.createFailure(th);
                                    }
                                    mediaObject = (JsonObject) (parsedMedia instanceof kotlin.Result.Failure ? null : parsedMedia);
                                }
                                JsonElement mediaTypeElement = mediaObject != null ? mediaObject.get("mediaType") : null;
                                String mediaType = mediaTypeElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(mediaTypeElement)) : null;
                                if ("video".equals(mediaType)) {
                                    preview = "[视频]";
                                } else if ("image".equals(mediaType)) {
                                    preview = "[图片]";
                                } else if ("file".equals(mediaType)) {
                                    preview = "[文件]";
                                } else {
                                    preview = "[媒体]";
                                }
                            } else {
                                // A custom element with an unrecognised tag still gets a fixed
                                // default label rather than an empty preview.
                                preview = "新消息";
                            }
                        }
                    }
                }
            }
        }
        long latestMsgSendTime = conversationInfo.getLatestMsgSendTime();
        String draftText = conversationInfo.getDraftText();
        String draft = draftText == null ? "" : draftText;
        String latestMsgForKey = conversationInfo.getLatestMsg();
        String latestJson = latestMsgForKey == null ? "" : latestMsgForKey;
        // The key is parsed from the untrimmed latest message, apart from the preview parse. Any
        // missing field defaults to an empty string, or to 0 for seq, which must parse as an int.
        Object messageKey;
        try {
            JsonObject keyObject = JsonElementKt.getJsonObject(json.parseToJsonElement(latestJson));
            JsonElement clientMsgIDElement = keyObject.get("clientMsgID");
            String clientMsgID = clientMsgIDElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(clientMsgIDElement)) : null;
            String clientId = clientMsgID == null ? "" : clientMsgID;
            JsonElement serverMsgIDElement = keyObject.get("serverMsgID");
            String serverMsgID = serverMsgIDElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(serverMsgIDElement)) : null;
            String serverId = serverMsgID == null ? "" : serverMsgID;
            JsonElement seqElement = keyObject.get("seq");
            String seqText = seqElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(seqElement)) : null;
            Integer seq = seqText != null ? StringsKt.toIntOrNull(seqText) : null;
            messageKey = new MessageKey(seq == null ? 0 : seq.intValue(), clientId, serverId);
        } catch (Throwable th) {
            messageKey = ResultKt.createFailure(th);
        }
        // A throw inside the block above is caught, and a Result.Failure falls back to this
        // all-default key. This makes the MessageKey argument of ChannelInfo non-null.
        MessageKey emptyKey = new MessageKey(0, "", "");
        MessageKey latestKey = (MessageKey) (messageKey instanceof kotlin.Result.Failure ? emptyKey : messageKey);
        boolean isPinned = conversationInfo.isPinned();
        String latestMsgForRevoke = conversationInfo.getLatestMsg();
        String latestText = latestMsgForRevoke != null ? latestMsgForRevoke : "";
        Object parsedLatest;
        try {
            // This is the third parse of the same string, trimmed like the preview parse. It
            // serves only the revoke flag, so a non-object result leaves that flag false.
            JsonElement latestElement = json.parseToJsonElement(StringsKt.trim(latestText).toString());
            parsedLatest = latestElement instanceof JsonObject ? (JsonObject) latestElement : null;
        } catch (Throwable th) {
            parsedLatest = ResultKt.createFailure(th);
        }
        JsonObject latestObject = (JsonObject) (parsedLatest instanceof kotlin.Result.Failure ? null : parsedLatest);
        boolean latestIsRevoke = false;
        if (latestObject != null) {
            Object latestContentTypeElement = latestObject.get("contentType");
            JsonPrimitive latestContentTypePrimitive = latestContentTypeElement instanceof JsonPrimitive ? (JsonPrimitive) latestContentTypeElement : null;
            if (latestContentTypePrimitive != null) {
                String contentTypeText = JsonElementKt.getContentOrNull(latestContentTypePrimitive);
                if (contentTypeText != null) {
                    Integer latestContentType = StringsKt.toIntOrNull(contentTypeText);
                    latestIsRevoke = latestContentType != null && latestContentType.intValue() == 2101;
                }
            }
        }
        // The order of arguments matters because several are Strings of the same type:
        // conversation id, user id, group id, name, unread count, flag, preview, time, draft, key,
        // pinned and revoke flag.
        return new ChannelInfo(id, peerUserId, peerGroupId, name, unreadCount, isGroup, preview, latestMsgSendTime, draft, latestKey, isPinned, latestIsRevoke);
    }

    /**
     * Convenience form for callers that have no conversation id; the record gets an empty one.
     */
    public static MessageRecord toMessageRecord(Message message) {
        return toMessageRecord("", message);
    }

    /**
     * Each custom payload is decoded on its own. The results are then combined in fixed orders for
     * the content, the type and the media fields.
     */
    public static final MessageRecord toMessageRecord(String conversationId, Message message) {
        if (message != null) {
            CustomElem customElem = message.getCustomElem();
            MediaElem mediaElem = null;
            // The extension tag check goes through Intrinsics.areEqual, and missing data is decoded as an
            // empty string. A failed decode leaves mediaElem null, so the message is handled as if
            // it had no media.
            if (customElem != null && Intrinsics.areEqual(customElem.getExtension(), "xindatong-media-v1")) {
                Object decoded;
                try {
                    String data = customElem.getData();
                    decoded = json.decodeFromString(MediaElem.Companion.serializer(), data == null ? "" : data);
                } catch (Throwable th) {
                    decoded = ResultKt.createFailure(th);
                }
                mediaElem = (MediaElem) (decoded instanceof kotlin.Result.Failure ? null : decoded);
            }
            CustomElem redPacketCustom = message.getCustomElem();
            RedPacketElem redPacketElem = null;
            if (redPacketCustom != null && Intrinsics.areEqual(redPacketCustom.getExtension(), "xindatong-red-packet-v1")) {
                Object decoded;
                try {
                    String data = redPacketCustom.getData();
                    decoded = json.decodeFromString(RedPacketElem.Companion.serializer(), data == null ? "" : data);
                } catch (Throwable th) {
                    decoded = ResultKt.createFailure(th);
                }
                redPacketElem = (RedPacketElem) (decoded instanceof kotlin.Result.Failure ? null : decoded);
            }
            // Voice is decoded with VoiceCodec.json, and the result must also pass
            // VoiceCodec.isValid. An invalid voice payload leaves voiceElem null, so it can mark
            // the message as unsupported below.
            CustomElem voiceCustom = message.getCustomElem();
            VoiceElem voiceElem = null;
            if (voiceCustom != null) {
                String extension = voiceCustom.getExtension();
                if (extension == null) {
                    extension = "";
                }
                String data = voiceCustom.getData();
                if (data == null) {
                    data = "";
                }
                Object voiceResult;
                if (!extension.equals("xindatong-voice-v1")) {
                    voiceResult = NotVoiceMessage.INSTANCE;
                } else {
                    Object decoded;
                    try {
                        decoded = VoiceCodec.json.decodeFromString(VoiceElem.Companion.serializer(), data);
                    } catch (Throwable th) {
                        decoded = ResultKt.createFailure(th);
                    }
                    VoiceElem candidate = (VoiceElem) (decoded instanceof kotlin.Result.Failure ? null : decoded);
                    if (candidate == null || !VoiceCodec.isValid(candidate)) {
                        voiceResult = InvalidVoice.INSTANCE;
                    } else {
                        voiceResult = new ValidVoice(candidate);
                    }
                }
                // NotVoiceMessage and InvalidVoice both leave voiceElem null. Only ValidVoice
                // carries the decoded element forward.
                if (voiceResult instanceof ValidVoice) {
                    voiceElem = ((ValidVoice) voiceResult).voice;
                }
            }
            // The registry is asked about every custom element, whatever its tag. A non-null
            // result wins over red packet, voice and media in both content and type.
            CustomElem extensionCustom = message.getCustomElem();
            ExtensionElem extensionElem = null;
            if (extensionCustom != null) {
                String extension = extensionCustom.getExtension();
                String data = extensionCustom.getData();
                extensionElem = ExtensionRegistry.parse(extension == null ? "" : extension, data == null ? "" : data);
            }
            CustomElem checkinCustom = message.getCustomElem();
            CheckinTipPayload checkinTipPayload = null;
            if (checkinCustom != null && Intrinsics.areEqual(checkinCustom.getExtension(), "xindatong-checkin-v1")) {
                Object decoded;
                try {
                    String data = checkinCustom.getData();
                    decoded = json.decodeFromString(CheckinTipPayload.Companion.serializer(), data == null ? "" : data);
                } catch (Throwable th) {
                    decoded = ResultKt.createFailure(th);
                }
                checkinTipPayload = (CheckinTipPayload) (decoded instanceof kotlin.Result.Failure ? null : decoded);
            }
            CustomElem groupTipCustom = message.getCustomElem();
            // Starts as the group tip text and ends as the event text shown instead of the content
            String eventText = null;
            // Only the group-tip tag fills eventText here. A description that is missing or blank
            // leaves it null.
            if (groupTipCustom != null && Intrinsics.areEqual(groupTipCustom.getExtension(), "xindatong-group-tip-v1")) {
                Object decoded;
                try {
                    String data = groupTipCustom.getData();
                    decoded = json.decodeFromString(GroupTipElem.Companion.serializer(), data == null ? "" : data);
                } catch (Throwable th) {
                    decoded = ResultKt.createFailure(th);
                }
                GroupTipElem groupTipElem = (GroupTipElem) (decoded instanceof kotlin.Result.Failure ? null : decoded);
                String description = groupTipElem != null ? groupTipElem.description : null;
                eventText = description != null ? StringsKt.trim(description).toString() : null;
                if (eventText != null && StringsKt.isBlank(eventText)) {
                    eventText = null;
                }
            }
            // A custom element that none of the known payloads could read
            boolean unsupported = message.getCustomElem() != null && mediaElem == null && redPacketElem == null
                    && voiceElem == null && extensionElem == null && checkinTipPayload == null && eventText == null;
            int contentType = message.getContentType();
            NotificationElem notificationElem = message.getNotificationElem();
            String detail = notificationElem != null ? notificationElem.getDetail() : null;
            String groupSystemText;
            // Only content types in the range 1500 to 1599 get a group system text. Outside the
            // range the text stays null, which allows the check-in, group-tip and revoke handling
            // below.
            if (1500 <= contentType && contentType < 1600) {
                Object parsedDetail;
                try {
                    parsedDetail = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(detail == null ? "" : detail));
                } catch (Throwable th) {
                    parsedDetail = ResultKt.createFailure(th);
                }
                JsonObject detailObject = (JsonObject) (parsedDetail instanceof kotlin.Result.Failure ? null : parsedDetail);
                if (detailObject != null) {
                    // The operator is resolved once and shared by every case in the switch that
                    // can name an operator.
                    String operatorName = GroupSystemMessageKt.userName(detailObject, "opUser");
                    if (operatorName != null) {
                        // The operator is named only when it is a regular user: 32 hex digits, dashes ignored
                        Object opUser = detailObject.get("opUser");
                        JsonObject opUserObject = opUser instanceof JsonObject ? (JsonObject) opUser : null;
                        JsonElement userIdElement = opUserObject != null ? opUserObject.get("userID") : null;
                        String operatorId = userIdElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(userIdElement)) : null;
                        boolean isUserOperator = false;
                        if (operatorId != null) {
                            String compactId = StringsKt.replace(operatorId, "-", "", false);
                            if (compactId.length() == 32) {
                                isUserOperator = true;
                                for (int i = 0; i < compactId.length(); i++) {
                                    if (!StringsKt.contains("0123456789abcdefABCDEF", compactId.charAt(i), false)) {
                                        isUserOperator = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // A name whose userID is missing or fails the hex test is dropped, so the
                        // affected cases switch to their wording without an operator.
                        if (!isUserOperator) {
                            operatorName = null;
                        }
                    }
                    // Each case reads the detail key it needs, such as quitUser for 1504 or
                    // invitedUserList for 1509. A missing name yields an empty string instead of
                    // null, so the message still becomes an event.
                    switch (contentType) {
                        case 1501:
                            groupSystemText = operatorName != null ? operatorName.concat("创建了群聊") : "";
                            break;
                        case 1504: {
                            String quitUserName = GroupSystemMessageKt.userName(detailObject, "quitUser");
                            groupSystemText = quitUserName != null ? quitUserName.concat("退出了群聊") : "";
                            break;
                        }
                        case 1507: {
                            String newOwnerName = GroupSystemMessageKt.userName(detailObject, "newGroupOwner");
                            groupSystemText = newOwnerName != null ? newOwnerName.concat("已成为新群主") : "";
                            break;
                        }
                        case 1508: {
                            String kickedNames = GroupSystemMessageKt.userNames(detailObject, "kickedUserList");
                            // For example, with kicked names A and B and a valid operator O, the
                            // text is O followed by the connector, the names and the suffix.
                            // Without an operator, only the names and the passive suffix are used.
                            if (StringsKt.isBlank(kickedNames)) {
                                groupSystemText = "";
                            } else if (operatorName != null) {
                                groupSystemText = operatorName + "将" + kickedNames + "移出了群聊";
                            } else {
                                groupSystemText = kickedNames.concat("被移出了群聊");
                            }
                            break;
                        }
                        case 1509: {
                            String invitedNames = GroupSystemMessageKt.userNames(detailObject, "invitedUserList");
                            if (StringsKt.isBlank(invitedNames)) {
                                groupSystemText = "";
                            } else if (operatorName != null) {
                                groupSystemText = operatorName + "邀请" + invitedNames + "加入了群聊";
                            } else {
                                groupSystemText = invitedNames.concat("加入了群聊");
                            }
                            break;
                        }
                        case 1511:
                            groupSystemText = "群聊已解散";
                            break;
                        case 1520: {
                            Object group = detailObject.get("group");
                            JsonObject groupObject = group instanceof JsonObject ? (JsonObject) group : null;
                            JsonElement groupNameElement = groupObject != null ? groupObject.get("groupName") : null;
                            String groupName = groupNameElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(groupNameElement)) : null;
                            if (groupName == null || StringsKt.isBlank(groupName)) {
                                groupSystemText = "";
                            } else if (operatorName != null) {
                                groupSystemText = operatorName + "修改群名为“" + groupName + "”";
                            } else {
                                groupSystemText = "群名已改为“" + groupName + "”";
                            }
                            break;
                        }
                        // Other codes in the system range still produce an empty event text rather
                        // than null, which keeps them out of normal content.
                        default:
                            groupSystemText = "";
                            break;
                    }
                } else {
                    // An unparseable detail also produces an empty event rather than null.
                    groupSystemText = "";
                }
            } else {
                groupSystemText = null;
            }
            // Group system text always wins. Otherwise a check-in text replaces any group-tip
            // text, and the revoke check runs only when neither is present.
            if (groupSystemText == null) {
                String checkinText;
                if (checkinTipPayload != null) {
                    String senderNickname = message.getSenderNickname();
                    // A sender nickname that is missing or blank is replaced by
                    // a generic member label.
                    String nickname = senderNickname != null ? StringsKt.trim(senderNickname).toString() : null;
                    if (nickname == null || StringsKt.isBlank(nickname)) {
                        nickname = "群成员";
                    }
                    int streakDays = checkinTipPayload.streakDays;
                    // The streak count appears only from two days up. For example, 5 gives the
                    // nickname with the five-day suffix, while 1 or 0 gives the plain check-in
                    // text.
                    if (streakDays >= 2) {
                        checkinText = nickname + "签到了，连续 " + streakDays + " 天";
                    } else {
                        checkinText = nickname.concat("签到了");
                    }
                } else {
                    checkinText = null;
                }
                if (checkinText != null) {
                    eventText = checkinText;
                } else if (eventText == null) {
                    int revokeContentType = message.getContentType();
                    NotificationElem revokeNotificationElem = message.getNotificationElem();
                    String revokeDetail = revokeNotificationElem != null ? revokeNotificationElem.getDetail() : null;
                    // A message revoked by someone other than its sender becomes an empty event
                    boolean revokedByOther = false;
                    // Only content type 2101 is examined, and its detail is parsed with the shared
                    // json codec.
                    if (revokeContentType == 2101) {
                        Object parsedRevoke;
                        try {
                            parsedRevoke = JsonElementKt.getJsonObject(json.parseToJsonElement(revokeDetail == null ? "" : revokeDetail));
                        } catch (Throwable th) {
                            parsedRevoke = ResultKt.createFailure(th);
                        }
                        JsonObject revokeObject = (JsonObject) (parsedRevoke instanceof kotlin.Result.Failure ? null : parsedRevoke);
                        if (revokeObject != null) {
                            Object revoker = revokeObject.get("revokerID");
                            JsonPrimitive revokerPrimitive = revoker instanceof JsonPrimitive ? (JsonPrimitive) revoker : null;
                            String revokerId = revokerPrimitive != null ? JsonElementKt.getContentOrNull(revokerPrimitive) : null;
                            Object sourceSender = revokeObject.get("sourceMessageSendID");
                            JsonPrimitive sourceSenderPrimitive = sourceSender instanceof JsonPrimitive ? (JsonPrimitive) sourceSender : null;
                            String sourceSenderId = sourceSenderPrimitive != null ? JsonElementKt.getContentOrNull(sourceSenderPrimitive) : null;
                            // Both ids are compared after UserIds.normalize. If either normalizes
                            // to null, revokedByOther stays false and the message is shown as
                            // normal content.
                            String normalizedRevokerId = UserIds.normalize(revokerId);
                            if (normalizedRevokerId != null) {
                                String normalizedSenderId = UserIds.normalize(sourceSenderId);
                                if (normalizedSenderId != null) {
                                    revokedByOther = !normalizedRevokerId.equals(normalizedSenderId);
                                }
                            }
                        }
                    }
                    // An empty string still counts as an event: the record becomes a group_event
                    // with empty content, while null lets normal content through.
                    eventText = revokedByOther ? "" : null;
                }
            } else {
                eventText = groupSystemText;
            }
            int status = message.getStatus();
            String rawClientMsgID = message.getClientMsgID();
            String clientMsgID = rawClientMsgID == null ? "" : rawClientMsgID;
            String rawServerMsgID = message.getServerMsgID();
            String serverMsgID = rawServerMsgID == null ? "" : rawServerMsgID;
            int seq = message.getSeq();
            String rawSendID = message.getSendID();
            String sendID = rawSendID == null ? "" : rawSendID;
            String rawSenderNickname = message.getSenderNickname();
            String senderNickname = rawSenderNickname == null ? "" : rawSenderNickname;
            String rawRecvID = message.getRecvID();
            String recvID = rawRecvID == null ? "" : rawRecvID;
            String rawGroupID = message.getGroupID();
            String recordGroupID = rawGroupID == null ? "" : rawGroupID;
            String content;
            // Content priority: event text, extension text, red packet greeting, voice name, media
            // label, unsupported placeholder, then text content. An empty string is the final
            // fallback.
            if (eventText != null) {
                content = eventText;
            } else {
                content = extensionElem != null ? extensionElem.text : null;
                if (content == null) {
                    content = redPacketElem != null ? "[红包] " + redPacketElem.greeting : null;
                    if (content == null) {
                        content = voiceElem != null ? "[语音] " + voiceElem.name : null;
                        if (content == null) {
                            // For example, an image media element named a.png gives [image] a.png,
                            // because the raw mediaType is used inside the brackets.
                            content = mediaElem != null ? "[" + mediaElem.mediaType + "] " + mediaElem.name : null;
                            if (content == null) {
                                // An unreadable custom element shows the placeholder as content,
                                // but its type below still falls through to text.
                                content = unsupported ? "[不支持的消息]" : null;
                                if (content == null) {
                                    TextElem textElem = message.getTextElem();
                                    content = textElem != null ? textElem.getContent() : null;
                                    if (content == null) {
                                        content = "";
                                    }
                                }
                            }
                        }
                    }
                }
            }
            long sendTime = message.getSendTime();
            // The type follows the same priority as the content. An extension is location only for
            // MessageType.LOCATION and contact for every other extension type, and media uses its
            // raw mediaType string.
            String type = eventText != null ? "group_event" : extensionElem != null ? extensionElem.type == MessageType.LOCATION ? "location" : "contact" : redPacketElem != null ? "red_packet" : voiceElem != null ? "voice" : mediaElem != null ? mediaElem.mediaType : "text";
            // URL, name and MIME type each prefer the voice element and fall back to media. Each
            // field falls back separately, so a null voice url can be filled from media.
            String url = voiceElem != null ? voiceElem.url : null;
            if (url == null && mediaElem != null) {
                url = mediaElem.url;
            }
            String name = voiceElem != null ? voiceElem.name : null;
            if (name == null && mediaElem != null) {
                name = mediaElem.name;
            }
            String mimeType = voiceElem != null ? voiceElem.mimeType : null;
            if (mimeType == null && mediaElem != null) {
                mimeType = mediaElem.mimeType;
            }
            // Size is boxed only when voice or media exists; otherwise it is null rather than 0.
            Long size = voiceElem != null ? Long.valueOf(voiceElem.size) : mediaElem != null ? Long.valueOf(mediaElem.size) : null;
            Long durationMs;
            // A voice duration is passed through as-is. A media duration is kept only for video
            // and only when it is positive, so a video with 0 ms gets null.
            if (voiceElem != null) {
                durationMs = voiceElem.durationMs;
            } else if (mediaElem != null && Intrinsics.areEqual(mediaElem.mediaType, "video")) {
                durationMs = mediaElem.durationMs;
                if (durationMs == null || durationMs.longValue() <= 0L) {
                    durationMs = null;
                }
            } else {
                durationMs = null;
            }
            // Width and height are only kept for images and videos when both are positive
            boolean hasVisualSize = mediaElem != null
                    && (Intrinsics.areEqual(mediaElem.mediaType, "image") || Intrinsics.areEqual(mediaElem.mediaType, "video"))
                    && (mediaElem.width != null ? mediaElem.width.intValue() : 0) > 0
                    && (mediaElem.height != null ? mediaElem.height.intValue() : 0) > 0;
            Integer width = hasVisualSize ? mediaElem.width : null;
            Integer height = hasVisualSize ? mediaElem.height : null;
            // The red-packet fields are all null together when no red packet was decoded.
            String redPacketId = redPacketElem != null ? redPacketElem.packetId : null;
            Long amount = redPacketElem != null ? Long.valueOf(redPacketElem.amount) : null;
            Integer count = redPacketElem != null ? Integer.valueOf(redPacketElem.count) : null;
            String greeting = redPacketElem != null ? redPacketElem.greeting : null;
            Object ex = message.getEx();
            String exString = ex instanceof String ? (String) ex : null;
            // Ex is exposed only as a String, only on text messages without a custom element, and
            // only when it is not blank.
            String exText = exString != null && message.getCustomElem() == null && message.getTextElem() != null && !StringsKt.isBlank(exString) ? exString : null;
            int memberContentType = message.getContentType();
            NotificationElem memberNotificationElem = message.getNotificationElem();
            String memberDetail = memberNotificationElem != null ? memberNotificationElem.getDetail() : null;
            Set memberIds;
            // Member ids are collected only for content types in memberEventTypes; every other
            // message gets null.
            if (!GroupSystemMessageKt.memberEventTypes.contains(Integer.valueOf(memberContentType))) {
                memberIds = null;
            } else {
                Object parsedMembers;
                try {
                    parsedMembers = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(memberDetail == null ? "" : memberDetail));
                } catch (Throwable th) {
                    parsedMembers = ResultKt.createFailure(th);
                }
                JsonObject memberObject = (JsonObject) (parsedMembers instanceof kotlin.Result.Failure ? null : parsedMembers);
                // An unparseable detail gives an empty set instead of null, which tells a member event
                // without readable ids apart from a non-member event.
                if (memberObject == null) {
                    memberIds = SetsKt.emptySet();
                } else {
                    List list;
                    // 1504 reads quitUser, 1508 reads the kicked list, 1509 reads the invited
                    // list, and any other member type reads entrantUser.
                    if (memberContentType == 1504) {
                        Object quitUser = memberObject.get("quitUser");
                        list = CollectionsKt.listOfNotNull(GroupSystemMessageKt.userId(quitUser instanceof JsonObject ? (JsonObject) quitUser : null));
                    } else if (memberContentType == 1508) {
                        list = GroupSystemMessageKt.userIds(memberObject, "kickedUserList");
                    } else if (memberContentType == 1509) {
                        list = GroupSystemMessageKt.userIds(memberObject, "invitedUserList");
                    } else {
                        Object entrantUser = memberObject.get("entrantUser");
                        list = CollectionsKt.listOfNotNull(GroupSystemMessageKt.userId(entrantUser instanceof JsonObject ? (JsonObject) entrantUser : null));
                    }
                    // The operator's userID is combined with the subject ids. Unlike the operator
                    // name above, it is not run through the hex test.
                    Object opUser = memberObject.get("opUser");
                    memberIds = CollectionsKt.toSet(CollectionsKt.plus(list,
                            CollectionsKt.listOfNotNull(GroupSystemMessageKt.userId(opUser instanceof JsonObject ? (JsonObject) opUser : null))));
                }
            }
            String groupID = message.getGroupID();
            // A message with a non-blank group id always reports unread here;
            // otherwise isRead() decides.
            boolean isRead = (groupID == null || StringsKt.isBlank(groupID)) && message.isRead();
            // The MessageRecord constructor takes 26 arguments in positional order. Status and seq
            // come after the red-packet fields and before the sender nickname, so any reordering
            // must match the constructor.
            return new MessageRecord(conversationId, clientMsgID, serverMsgID, sendID, recvID, recordGroupID, content, sendTime, type, url, name, mimeType, size, durationMs, width, height, redPacketId, amount, count, greeting, status, seq, senderNickname, exText, isRead, memberIds);
        }
        // A null message is never mapped to a placeholder record; it fails at once with
        // IllegalStateException.
        throw new IllegalStateException("OpenIM returned an empty message");
    }
}
