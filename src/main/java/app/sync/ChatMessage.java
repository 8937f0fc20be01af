/*
 * Represents one chat message as an immutable value whose thirty-two final fields are set once by
 * the main constructor, which rejects null in the seven required references. The masked
 * constructor lets callers omit arguments: it swaps in a default for each argument whose bit is
 * set and then delegates, so every path ends in the same null checks. copy$default builds a
 * changed message from an existing one, always keeping the id and choosing per field between the
 * source's value and a new one. equals, hashCode and toString all walk the fields in declaration
 * order, so two messages are equal only when every field matches.
 */
package app.sync;

import app.text.ReplyTarget;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A chat message with its delivery state and optional media, red packet, call card and group event details. */
public final class ChatMessage {

    /**
     * Never changed by copy$default, which has no id parameter and always reuses the source's id;
     * the main constructor rejects null here.
     */
    @NotNull
    public final String id;

    /**
     * copy$default keeps the source's conversation when mask bit 2 is set; the masked constructor
     * has no bit for it and always uses the argument.
     */
    @NotNull
    public final String conversationId;

    /**
     * Follows the same scheme as conversationId, with bit 4 in copy$default; it is required and
     * never defaulted.
     */
    @NotNull
    public final String senderId;

    /**
     * Only null is rejected, so an empty body is accepted; bit 8 in copy$default keeps the
     * source's text.
     */
    @NotNull
    public final String body;

    /**
     * Defaults to 0 when bit 0x10 is set in the masked constructor; equals compares it by value
     * and hashCode uses Long.hashCode.
     */
    public final long sentAtMillis;

    /**
     * Defaults to MessageType.TEXT under bit 0x20; equals compares it with ==, which is exact for
     * enum constants.
     */
    @NotNull
    public final MessageType kind;

    /**
     * Bit 0x40 defaults it to null; copy$default has no argument for it, so a copy made without
     * bit 0x40 gets null.
     */
    @Nullable
    public final String mediaReferenceId;

    /**
     * Uses bit 0x80 and follows the same copy rule as mediaReferenceId: null unless the bit keeps
     * the source's name.
     */
    @Nullable
    public final String mediaFileName;

    /**
     * Bit 0x100; this is the only media field for which copy$default accepts a new value from its
     * caller.
     */
    @Nullable
    public final String mediaContentType;

    /**
     * Boxed so that a missing size can be null rather than 0; it uses bit 0x200 in both mask
     * schemes.
     */
    @Nullable
    public final Long mediaByteSize;

    /**
     * Boxed like mediaByteSize and null when absent; it uses bit 0x400.
     */
    @Nullable
    public final Long mediaDurationMs;

    /**
     * Bit 0x800; as with the media reference fields, a copy made without that bit gets null.
     */
    @Nullable
    public final String redPacketId;

    /**
     * Bit 0x1000 defaults it to null in the masked constructor, but copy$default always takes the
     * source's amount whatever the mask.
     */
    @Nullable
    public final Long redPacketTotalMinor;

    /**
     * Bit 0x2000; like the total, copy$default always carries it over unchanged.
     */
    @Nullable
    public final Integer redPacketCount;

    /**
     * Bit 0x4000; copy$default always carries it over unchanged.
     */
    @Nullable
    public final String redPacketGreeting;

    /**
     * Required; it defaults to MessageState.SENT under bit 0x8000, and copy$default replaces it
     * unless that bit is set.
     */
    @NotNull
    public final MessageState state;

    /**
     * Uses bit 0x10000 in both mask schemes and is null when omitted.
     */
    @Nullable
    public final String localId;

    /**
     * Uses bit 0x20000 and is null when omitted.
     */
    @Nullable
    public final String clientMessageId;

    /**
     * Uses bit 0x40000 and is null when omitted.
     */
    @Nullable
    public final String serverMessageId;

    /**
     * Uses bit 0x80000; it can be read through getDeliveryError as well as directly.
     */
    @Nullable
    public final String deliveryError;

    /**
     * Boxed so that null means no recall time is stored; it uses bit 0x100000.
     */
    @Nullable
    public final Long recalledAtMillis;

    /**
     * Uses bit 0x200000 and is null when omitted.
     */
    @Nullable
    public final String recalledBy;

    /**
     * Required; it defaults to ContentType.CONTENT under bit 0x400000.
     */
    @NotNull
    public final ContentType presentationType;

    /**
     * Primitive, so an omitted value (bit 0x800000) becomes 0 and cannot be told apart from a real
     * sequence of 0.
     */
    public final int serverSequence;

    /**
     * Uses bit 0x1000000 and is null when omitted.
     */
    @Nullable
    public final String localMediaPath;

    /**
     * Typed as ReplyTarget and uses bit 0x2000000; equals relies on ReplyTarget's own equals.
     */
    @Nullable
    public final ReplyTarget textExtras;

    /**
     * Defaults to false under bit 0x4000000.
     */
    public final boolean peerRead;

    /**
     * Bit 0x8000000 defaults it to null, while copy$default always keeps the source's width.
     */
    @Nullable
    public final Integer mediaWidth;

    /**
     * Uses bit 0x10000000; copy$default always keeps the source's height.
     */
    @Nullable
    public final Integer mediaHeight;

    /**
     * Uses bit 0x20000000; copy$default always keeps the source's card.
     */
    @Nullable
    public final CallCard callCard;

    /**
     * Stored as the reference passed in, and copy$default hands that same reference to the copy,
     * so source and copy share one set object; it uses bit 0x40000000.
     */
    @Nullable
    public final Set<String> groupEventAudience;

    /**
     * Bit 0x80000000 is the int sign bit, so in either mask scheme any negative mask selects this
     * field's alternative: false in the masked constructor, the source's value in copy$default.
     */
    public final boolean uploadPaused;

    /**
     * Checks the seven required references first and throws, naming the parameter, before any
     * field is assigned; the nullable fields are stored as given without further validation.
     */
    public ChatMessage(
        @NotNull String id,
        @NotNull String conversationId,
        @NotNull String senderId,
        @NotNull String body,
        long sentAtMillis,
        @NotNull MessageType kind,
        @Nullable String mediaReferenceId,
        @Nullable String mediaFileName,
        @Nullable String mediaContentType,
        @Nullable Long mediaByteSize,
        @Nullable Long mediaDurationMs,
        @Nullable String redPacketId,
        @Nullable Long redPacketTotalMinor,
        @Nullable Integer redPacketCount,
        @Nullable String redPacketGreeting,
        @NotNull MessageState state,
        @Nullable String localId,
        @Nullable String clientMessageId,
        @Nullable String serverMessageId,
        @Nullable String deliveryError,
        @Nullable Long recalledAtMillis,
        @Nullable String recalledBy,
        @NotNull ContentType presentationType,
        int serverSequence,
        @Nullable String localMediaPath,
        @Nullable ReplyTarget textExtras,
        boolean peerRead,
        @Nullable Integer mediaWidth,
        @Nullable Integer mediaHeight,
        @Nullable CallCard callCard,
        @Nullable Set<String> groupEventAudience,
        boolean uploadPaused
    ) {
        // Primitives need no check and the remaining references are allowed to be null, so only
        // these seven are tested.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(presentationType, "presentationType");
        this.id = id;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.body = body;
        this.sentAtMillis = sentAtMillis;
        this.kind = kind;
        this.mediaReferenceId = mediaReferenceId;
        this.mediaFileName = mediaFileName;
        this.mediaContentType = mediaContentType;
        this.mediaByteSize = mediaByteSize;
        this.mediaDurationMs = mediaDurationMs;
        this.redPacketId = redPacketId;
        this.redPacketTotalMinor = redPacketTotalMinor;
        this.redPacketCount = redPacketCount;
        this.redPacketGreeting = redPacketGreeting;
        this.state = state;
        this.localId = localId;
        this.clientMessageId = clientMessageId;
        this.serverMessageId = serverMessageId;
        this.deliveryError = deliveryError;
        this.recalledAtMillis = recalledAtMillis;
        this.recalledBy = recalledBy;
        this.presentationType = presentationType;
        this.serverSequence = serverSequence;
        this.localMediaPath = localMediaPath;
        this.textExtras = textExtras;
        this.peerRead = peerRead;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.callCard = callCard;
        this.groupEventAudience = groupEventAudience;
        this.uploadPaused = uploadPaused;
    }

    /** A set bit in defaultsMask replaces the matching argument (from sentAtMillis on) by its default. */
    public ChatMessage(
        String id,
        String conversationId,
        String senderId,
        String body,
        long sentAtMillis,
        MessageType kind,
        String mediaReferenceId,
        String mediaFileName,
        String mediaContentType,
        Long mediaByteSize,
        Long mediaDurationMs,
        String redPacketId,
        Long redPacketTotalMinor,
        Integer redPacketCount,
        String redPacketGreeting,
        MessageState state,
        String localId,
        String clientMessageId,
        String serverMessageId,
        String deliveryError,
        Long recalledAtMillis,
        String recalledBy,
        ContentType presentationType,
        int serverSequence,
        String localMediaPath,
        ReplyTarget textExtras,
        boolean peerRead,
        Integer mediaWidth,
        Integer mediaHeight,
        CallCard callCard,
        Set<String> groupEventAudience,
        boolean uploadPaused,
        int defaultsMask
    ) {
        // Bits 0x1 to 0x8 have no effect because id, conversationId, senderId and body have no
        // default; each later parameter owns the next bit in order. For example, a mask of 0x8010
        // replaces sentAtMillis with 0 and state with SENT and keeps every other argument. The
        // delegated constructor still checks for null, so a null kind, state or presentationType
        // is accepted only when its bit is set.
        this(id, conversationId, senderId, body,
            (defaultsMask & 0x10) != 0 ? 0L : sentAtMillis,
            (defaultsMask & 0x20) != 0 ? MessageType.TEXT : kind,
            (defaultsMask & 0x40) != 0 ? null : mediaReferenceId,
            (defaultsMask & 0x80) != 0 ? null : mediaFileName,
            (defaultsMask & 0x100) != 0 ? null : mediaContentType,
            (defaultsMask & 0x200) != 0 ? null : mediaByteSize,
            (defaultsMask & 0x400) != 0 ? null : mediaDurationMs,
            (defaultsMask & 0x800) != 0 ? null : redPacketId,
            (defaultsMask & 0x1000) != 0 ? null : redPacketTotalMinor,
            (defaultsMask & 0x2000) != 0 ? null : redPacketCount,
            (defaultsMask & 0x4000) != 0 ? null : redPacketGreeting,
            (defaultsMask & 0x8000) != 0 ? MessageState.SENT : state,
            (defaultsMask & 0x10000) != 0 ? null : localId,
            (defaultsMask & 0x20000) != 0 ? null : clientMessageId,
            (defaultsMask & 0x40000) != 0 ? null : serverMessageId,
            (defaultsMask & 0x80000) != 0 ? null : deliveryError,
            (defaultsMask & 0x100000) != 0 ? null : recalledAtMillis,
            (defaultsMask & 0x200000) != 0 ? null : recalledBy,
            (defaultsMask & 0x400000) != 0 ? ContentType.CONTENT : presentationType,
            (defaultsMask & 0x800000) != 0 ? 0 : serverSequence,
            (defaultsMask & 0x1000000) != 0 ? null : localMediaPath,
            (defaultsMask & 0x2000000) != 0 ? null : textExtras,
            (defaultsMask & 0x4000000) != 0 ? false : peerRead,
            (defaultsMask & 0x8000000) != 0 ? null : mediaWidth,
            (defaultsMask & 0x10000000) != 0 ? null : mediaHeight,
            (defaultsMask & 0x20000000) != 0 ? null : callCard,
            (defaultsMask & 0x40000000) != 0 ? null : groupEventAudience,
            (defaultsMask & 0x80000000) != 0 ? false : uploadPaused);
    }

    /**
     * Copies source. A set bit in mask keeps source's value for that field; a clear bit takes the argument,
     * or null for the media and red packet id fields that have no argument.
     */
    @NotNull
    public static ChatMessage copy$default(
        ChatMessage source,
        String conversationId,
        String senderId,
        String body,
        long sentAtMillis,
        MessageType kind,
        String mediaContentType,
        MessageState state,
        String localId,
        String clientMessageId,
        String serverMessageId,
        String deliveryError,
        Long recalledAtMillis,
        String recalledBy,
        ContentType presentationType,
        int serverSequence,
        String localMediaPath,
        ReplyTarget textExtras,
        boolean peerRead,
        boolean uploadPaused,
        int mask
    ) {
        // There is no id argument, so every copy keeps the source's identity.
        String newId = source.id;
        // Bits sit in the same positions as in the masked constructor but have the opposite sense:
        // a set bit keeps the source's value. A mask of -32769, every bit except 0x8000, yields a
        // copy that differs from source only in state, which comes from the state argument.
        String newConversationId = (mask & 2) != 0 ? source.conversationId : conversationId;
        String newSenderId = (mask & 4) != 0 ? source.senderId : senderId;
        String newBody = (mask & 8) != 0 ? source.body : body;
        long newSentAtMillis = (mask & 0x10) != 0 ? source.sentAtMillis : sentAtMillis;
        MessageType newKind = (mask & 0x20) != 0 ? source.kind : kind;
        // A field with no argument becomes null when its bit is clear; this holds here and for the
        // file name, byte size, duration and red packet id below.
        String newMediaReferenceId = (mask & 0x40) != 0 ? source.mediaReferenceId : null;
        String newMediaFileName = (mask & 0x80) != 0 ? source.mediaFileName : null;
        String newMediaContentType = (mask & 0x100) != 0 ? source.mediaContentType : mediaContentType;
        Long newMediaByteSize = (mask & 0x200) != 0 ? source.mediaByteSize : null;
        Long newMediaDurationMs = (mask & 0x400) != 0 ? source.mediaDurationMs : null;
        String newRedPacketId = (mask & 0x800) != 0 ? source.redPacketId : null;
        // These three red packet fields ignore the mask, so bits 0x1000 to 0x4000 are never read.
        Long newRedPacketTotalMinor = source.redPacketTotalMinor;
        Integer newRedPacketCount = source.redPacketCount;
        String newRedPacketGreeting = source.redPacketGreeting;
        MessageState newState = (mask & 0x8000) != 0 ? source.state : state;
        String newLocalId = (mask & 0x10000) != 0 ? source.localId : localId;
        String newClientMessageId = (mask & 0x20000) != 0 ? source.clientMessageId : clientMessageId;
        String newServerMessageId = (mask & 0x40000) != 0 ? source.serverMessageId : serverMessageId;
        String newDeliveryError = (mask & 0x80000) != 0 ? source.deliveryError : deliveryError;
        Long newRecalledAtMillis = (mask & 0x100000) != 0 ? source.recalledAtMillis : recalledAtMillis;
        String newRecalledBy = (mask & 0x200000) != 0 ? source.recalledBy : recalledBy;
        ContentType newPresentationType = (mask & 0x400000) != 0 ? source.presentationType : presentationType;
        int newServerSequence = (mask & 0x800000) != 0 ? source.serverSequence : serverSequence;
        String newLocalMediaPath = (mask & 0x1000000) != 0 ? source.localMediaPath : localMediaPath;
        ReplyTarget newTextExtras = (mask & 0x2000000) != 0 ? source.textExtras : textExtras;
        boolean newPeerRead = (mask & 0x4000000) != 0 ? source.peerRead : peerRead;
        // Width, height, call card and audience also ignore the mask, so bits 0x8000000 to
        // 0x40000000 are not read.
        Integer newMediaWidth = source.mediaWidth;
        Integer newMediaHeight = source.mediaHeight;
        CallCard newCallCard = source.callCard;
        Set<String> newGroupEventAudience = source.groupEventAudience;
        boolean newUploadPaused = (mask & 0x80000000) != 0 ? source.uploadPaused : uploadPaused;
        // A null required argument whose bit is clear fails here with the field's name, before the
        // constructor repeats the same check.
        Intrinsics.checkNotNullParameter(newId, "id");
        Intrinsics.checkNotNullParameter(newConversationId, "conversationId");
        Intrinsics.checkNotNullParameter(newSenderId, "senderId");
        Intrinsics.checkNotNullParameter(newBody, "body");
        Intrinsics.checkNotNullParameter(newKind, "kind");
        Intrinsics.checkNotNullParameter(newState, "state");
        Intrinsics.checkNotNullParameter(newPresentationType, "presentationType");
        return new ChatMessage(
            newId, newConversationId, newSenderId, newBody, newSentAtMillis, newKind, newMediaReferenceId,
            newMediaFileName, newMediaContentType, newMediaByteSize, newMediaDurationMs, newRedPacketId,
            newRedPacketTotalMinor, newRedPacketCount, newRedPacketGreeting, newState, newLocalId,
            newClientMessageId, newServerMessageId, newDeliveryError, newRecalledAtMillis, newRecalledBy,
            newPresentationType, newServerSequence, newLocalMediaPath, newTextExtras, newPeerRead, newMediaWidth,
            newMediaHeight, newCallCard, newGroupEventAudience, newUploadPaused
        );
    }

    /**
     * Only four fields have getters; everything else is read through the public final fields.
     */
    @NotNull
    public final String getId() {
        return this.id;
    }

    public final long getSentAtMillis() {
        return this.sentAtMillis;
    }

    @NotNull
    public final MessageType getKind() {
        return this.kind;
    }

    @Nullable
    public final String getDeliveryError() {
        return this.deliveryError;
    }

    /**
     * Returns at the first differing field. Intrinsics.areEqual treats two nulls as equal and
     * otherwise calls equals, while enums and primitives are compared with ==.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // instanceof is false for null, so null never equals a message.
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage other = (ChatMessage) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.conversationId, other.conversationId)) return false;
        if (!Intrinsics.areEqual(this.senderId, other.senderId)) return false;
        if (!Intrinsics.areEqual(this.body, other.body)) return false;
        if (!(this.sentAtMillis == other.sentAtMillis)) return false;
        if (!(this.kind == other.kind)) return false;
        if (!Intrinsics.areEqual(this.mediaReferenceId, other.mediaReferenceId)) return false;
        if (!Intrinsics.areEqual(this.mediaFileName, other.mediaFileName)) return false;
        if (!Intrinsics.areEqual(this.mediaContentType, other.mediaContentType)) return false;
        if (!Intrinsics.areEqual(this.mediaByteSize, other.mediaByteSize)) return false;
        if (!Intrinsics.areEqual(this.mediaDurationMs, other.mediaDurationMs)) return false;
        if (!Intrinsics.areEqual(this.redPacketId, other.redPacketId)) return false;
        if (!Intrinsics.areEqual(this.redPacketTotalMinor, other.redPacketTotalMinor)) return false;
        if (!Intrinsics.areEqual(this.redPacketCount, other.redPacketCount)) return false;
        if (!Intrinsics.areEqual(this.redPacketGreeting, other.redPacketGreeting)) return false;
        if (!(this.state == other.state)) return false;
        if (!Intrinsics.areEqual(this.localId, other.localId)) return false;
        if (!Intrinsics.areEqual(this.clientMessageId, other.clientMessageId)) return false;
        if (!Intrinsics.areEqual(this.serverMessageId, other.serverMessageId)) return false;
        if (!Intrinsics.areEqual(this.deliveryError, other.deliveryError)) return false;
        if (!Intrinsics.areEqual(this.recalledAtMillis, other.recalledAtMillis)) return false;
        if (!Intrinsics.areEqual(this.recalledBy, other.recalledBy)) return false;
        if (!(this.presentationType == other.presentationType)) return false;
        if (!(this.serverSequence == other.serverSequence)) return false;
        if (!Intrinsics.areEqual(this.localMediaPath, other.localMediaPath)) return false;
        if (!Intrinsics.areEqual(this.textExtras, other.textExtras)) return false;
        if (!(this.peerRead == other.peerRead)) return false;
        if (!Intrinsics.areEqual(this.mediaWidth, other.mediaWidth)) return false;
        if (!Intrinsics.areEqual(this.mediaHeight, other.mediaHeight)) return false;
        if (!Intrinsics.areEqual(this.callCard, other.callCard)) return false;
        // Set equality depends only on the elements, so two set classes holding the same ids
        // compare equal.
        if (!Intrinsics.areEqual(this.groupEventAudience, other.groupEventAudience)) return false;
        return this.uploadPaused == other.uploadPaused;
    }

    /**
     * Multiplies by 31 and adds each field's hash in the same order that equals checks them, using
     * 0 for null and letting int overflow wrap silently. For example, flipping peerRead alone
     * changes the result by (1231 - 1237) times 31 to the fifth power, because five more fields
     * are folded in after it.
     */
    @Override
    public final int hashCode() {
        // Required fields are hashed without a null guard because the constructor has already
        // rejected null for them.
        int result = this.id.hashCode();
        result = result * 31 + this.conversationId.hashCode();
        result = result * 31 + this.senderId.hashCode();
        result = result * 31 + this.body.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits of the time.
        result = result * 31 + Long.hashCode(this.sentAtMillis);
        result = result * 31 + this.kind.hashCode();
        result = result * 31 + (this.mediaReferenceId == null ? 0 : this.mediaReferenceId.hashCode());
        result = result * 31 + (this.mediaFileName == null ? 0 : this.mediaFileName.hashCode());
        result = result * 31 + (this.mediaContentType == null ? 0 : this.mediaContentType.hashCode());
        result = result * 31 + (this.mediaByteSize == null ? 0 : this.mediaByteSize.hashCode());
        result = result * 31 + (this.mediaDurationMs == null ? 0 : this.mediaDurationMs.hashCode());
        result = result * 31 + (this.redPacketId == null ? 0 : this.redPacketId.hashCode());
        result = result * 31 + (this.redPacketTotalMinor == null ? 0 : this.redPacketTotalMinor.hashCode());
        result = result * 31 + (this.redPacketCount == null ? 0 : this.redPacketCount.hashCode());
        result = result * 31 + (this.redPacketGreeting == null ? 0 : this.redPacketGreeting.hashCode());
        result = result * 31 + this.state.hashCode();
        result = result * 31 + (this.localId == null ? 0 : this.localId.hashCode());
        result = result * 31 + (this.clientMessageId == null ? 0 : this.clientMessageId.hashCode());
        result = result * 31 + (this.serverMessageId == null ? 0 : this.serverMessageId.hashCode());
        result = result * 31 + (this.deliveryError == null ? 0 : this.deliveryError.hashCode());
        result = result * 31 + (this.recalledAtMillis == null ? 0 : this.recalledAtMillis.hashCode());
        result = result * 31 + (this.recalledBy == null ? 0 : this.recalledBy.hashCode());
        result = result * 31 + this.presentationType.hashCode();
        result = result * 31 + Integer.hashCode(this.serverSequence);
        result = result * 31 + (this.localMediaPath == null ? 0 : this.localMediaPath.hashCode());
        result = result * 31 + (this.textExtras == null ? 0 : this.textExtras.hashCode());
        result = result * 31 + Boolean.hashCode(this.peerRead);
        result = result * 31 + (this.mediaWidth == null ? 0 : this.mediaWidth.hashCode());
        result = result * 31 + (this.mediaHeight == null ? 0 : this.mediaHeight.hashCode());
        result = result * 31 + (this.callCard == null ? 0 : this.callCard.hashCode());
        result = result * 31 + (this.groupEventAudience == null ? 0 : this.groupEventAudience.hashCode());
        return result * 31 + Boolean.hashCode(this.uploadPaused);
    }

    /**
     * Prints every field by name in declaration order, including the full body text and
     * deliveryError, and writes null as null.
     */
    @Override
    @NotNull
    public final String toString() {
        return "ChatMessage(id=" + this.id + ", conversationId=" + this.conversationId + ", senderId=" + this.senderId + ", body=" + this.body + ", sentAtMillis=" + this.sentAtMillis + ", kind=" + this.kind + ", mediaReferenceId=" + this.mediaReferenceId + ", mediaFileName=" + this.mediaFileName + ", mediaContentType=" + this.mediaContentType + ", mediaByteSize=" + this.mediaByteSize + ", mediaDurationMs=" + this.mediaDurationMs + ", redPacketId=" + this.redPacketId + ", redPacketTotalMinor=" + this.redPacketTotalMinor + ", redPacketCount=" + this.redPacketCount + ", redPacketGreeting=" + this.redPacketGreeting + ", state=" + this.state + ", localId=" + this.localId + ", clientMessageId=" + this.clientMessageId + ", serverMessageId=" + this.serverMessageId + ", deliveryError=" + this.deliveryError + ", recalledAtMillis=" + this.recalledAtMillis + ", recalledBy=" + this.recalledBy + ", presentationType=" + this.presentationType + ", serverSequence=" + this.serverSequence + ", localMediaPath=" + this.localMediaPath + ", textExtras=" + this.textExtras + ", peerRead=" + this.peerRead + ", mediaWidth=" + this.mediaWidth + ", mediaHeight=" + this.mediaHeight + ", callCard=" + this.callCard + ", groupEventAudience=" + this.groupEventAudience + ", uploadPaused=" + this.uploadPaused + ")";
    }
}
