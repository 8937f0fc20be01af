/*
 * kotlinx.serialization serializer for GroupDetailsDto, a structure of 32 elements. Only id, title
 * and ownerUserId are required; the rest are optional. serialize always writes the three required
 * strings. Each optional element is written only when the encoder asks for defaults or when the
 * value differs from the default that serialize compares against. deserialize accepts elements in
 * any order, records one bit per element, and passes the mask with every value to the
 * GroupDetailsDto constructor. Descriptor order, childSerializers slots, decode cases, mask bits
 * and encode indices must stay in step. With 32 elements every bit of the int mask is used, so
 * this single mask has no room for another element.
 */
package app.openim.session;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class GroupDetailsDtoSerializer implements GeneratedSerializer<Object> {
    /**
     * Created in the static block before the descriptor, so the descriptor's serializer reference
     * and INSTANCE are the same object.
     */
    public static final GroupDetailsDtoSerializer INSTANCE;
    /**
     * Built once and returned by getDescriptor, so every encode and decode uses the same element
     * table.
     */
    private static final SerialDescriptor descriptor;

    static {
        GroupDetailsDtoSerializer groupDetailsDtoSerializer = new GroupDetailsDtoSerializer();
        INSTANCE = groupDetailsDtoSerializer;
        // 32 is the element count and must equal the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.xindatong.android.protocol.RestProtocolClient.GroupDetailsDto", groupDetailsDtoSerializer, 32);
        // The false flag on the first three elements makes them required; every later element
        // passes true and is optional.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("ownerUserId", false);
        // Each element's position in this sequence is its index. For example, members is index 8,
        // infoRevision is index 18 and announcementCount is index 31, and decode cases, mask bits
        // and encode calls all use these numbers.
        pluginGeneratedSerialDescriptor.addElement("createdAt", true);
        pluginGeneratedSerialDescriptor.addElement("announcement", true);
        pluginGeneratedSerialDescriptor.addElement("allowQrJoin", true);
        pluginGeneratedSerialDescriptor.addElement("requireApproval", true);
        pluginGeneratedSerialDescriptor.addElement("onlyAdminsCanRename", true);
        pluginGeneratedSerialDescriptor.addElement("members", true);
        pluginGeneratedSerialDescriptor.addElement("myRemark", true);
        pluginGeneratedSerialDescriptor.addElement("myNickname", true);
        pluginGeneratedSerialDescriptor.addElement("muted", true);
        pluginGeneratedSerialDescriptor.addElement("pinned", true);
        pluginGeneratedSerialDescriptor.addElement("savedToContacts", true);
        pluginGeneratedSerialDescriptor.addElement("showMemberNames", true);
        pluginGeneratedSerialDescriptor.addElement("chatBackground", true);
        pluginGeneratedSerialDescriptor.addElement("allowMemberFriendRequests", true);
        pluginGeneratedSerialDescriptor.addElement("avatarUrl", true);
        pluginGeneratedSerialDescriptor.addElement("infoRevision", true);
        pluginGeneratedSerialDescriptor.addElement("pendingJoinRequestCount", true);
        pluginGeneratedSerialDescriptor.addElement("muteAll", true);
        pluginGeneratedSerialDescriptor.addElement("muteMode", true);
        pluginGeneratedSerialDescriptor.addElement("muteStartMinute", true);
        pluginGeneratedSerialDescriptor.addElement("muteEndMinute", true);
        pluginGeneratedSerialDescriptor.addElement("muteWeekdays", true);
        pluginGeneratedSerialDescriptor.addElement("newMembersSeeHistory", true);
        pluginGeneratedSerialDescriptor.addElement("myJoinedAt", true);
        pluginGeneratedSerialDescriptor.addElement("description", true);
        pluginGeneratedSerialDescriptor.addElement("currentAnnouncement", true);
        pluginGeneratedSerialDescriptor.addElement("pinnedAnnouncement", true);
        pluginGeneratedSerialDescriptor.addElement("latestAnnouncement", true);
        pluginGeneratedSerialDescriptor.addElement("announcementCount", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The members serializer in slot 8 comes from GroupDetailsDto.childSerializers, while
        // every other slot is built here. deserialize and serialize read that same array, so all
        // three use one list serializer.
        KSerializer[] serializers = GroupDetailsDto.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Slot order follows element indices. Nullable wrappers appear exactly where the field may
        // hold null: chatBackground, avatarUrl, muteMode, muteStartMinute, muteEndMinute,
        // myJoinedAt, description and the three announcements.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, serializers[8], stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(AnnouncementSerializer.INSTANCE), BuiltinSerializersKt.getNullable(AnnouncementSerializer.INSTANCE), BuiltinSerializersKt.getNullable(AnnouncementSerializer.INSTANCE), IntSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        KSerializer[] serializers = GroupDetailsDto.childSerializers;
        // The locals start at null, false or 0. An element that never arrives keeps that value and
        // leaves its mask bit clear, and the constructor receives both.
        List members = null;
        Integer muteStartMinute = null;
        Integer muteEndMinute = null;
        String description = null;
        String myJoinedAt = null;
        Announcement latestAnnouncement = null;
        Announcement pinnedAnnouncement = null;
        Announcement currentAnnouncement = null;
        String muteMode = null;
        String avatarUrl = null;
        String chatBackground = null;
        String myNickname = null;
        String myRemark = null;
        String announcement = null;
        String createdAt = null;
        String ownerUserId = null;
        String title = null;
        String id = null;
        long infoRevision = 0;
        int pendingJoinRequestCount = 0;
        boolean newMembersSeeHistory = false;
        int muteWeekdays = 0;
        int announcementCount = 0;
        boolean reading = true;
        boolean muteAll = false;
        boolean allowMemberFriendRequests = false;
        boolean showMemberNames = false;
        boolean savedToContacts = false;
        boolean pinned = false;
        boolean allowQrJoin = false;
        boolean requireApproval = false;
        boolean onlyAdminsCanRename = false;
        // one bit per decoded field, in descriptor order
        int seenMask = 0;
        boolean muted = false;
        // Elements may arrive in any order. A repeated index overwrites the earlier value, and
        // OR-ing the same bit again leaves the mask unchanged.
        while (reading) {
            int index = beginStructure.decodeElementIndex(desc);
            switch (index) {
                // -1 is the decoder's end-of-structure signal, which ends the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = beginStructure.decodeStringElement(desc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    title = beginStructure.decodeStringElement(desc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    ownerUserId = beginStructure.decodeStringElement(desc, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    createdAt = beginStructure.decodeStringElement(desc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    announcement = beginStructure.decodeStringElement(desc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    allowQrJoin = beginStructure.decodeBooleanElement(desc, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    requireApproval = beginStructure.decodeBooleanElement(desc, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    onlyAdminsCanRename = beginStructure.decodeBooleanElement(desc, 7);
                    seenMask |= 128;
                    break;
                case 8:
                    // The current members value goes in as the previous value, which the library
                    // may use when the element appears more than once.
                    members = (List) beginStructure.decodeSerializableElement(desc, 8, serializers[8], members);
                    seenMask |= 256;
                    break;
                case 9:
                    myRemark = beginStructure.decodeStringElement(desc, 9);
                    seenMask |= 512;
                    break;
                case 10:
                    myNickname = beginStructure.decodeStringElement(desc, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    muted = beginStructure.decodeBooleanElement(desc, 11);
                    seenMask |= 2048;
                    break;
                case 12:
                    pinned = beginStructure.decodeBooleanElement(desc, 12);
                    seenMask |= 4096;
                    break;
                case 13:
                    savedToContacts = beginStructure.decodeBooleanElement(desc, 13);
                    seenMask |= 8192;
                    break;
                case 14:
                    showMemberNames = beginStructure.decodeBooleanElement(desc, 14);
                    seenMask |= 16384;
                    break;
                case 15:
                    // A nullable element can decode to null while still setting its bit, so
                    // "present but null" stays distinct from "absent" in the mask.
                    chatBackground = (String) beginStructure.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, chatBackground);
                    seenMask |= 32768;
                    break;
                case 16:
                    allowMemberFriendRequests = beginStructure.decodeBooleanElement(desc, 16);
                    seenMask |= 65536;
                    break;
                case 17:
                    avatarUrl = (String) beginStructure.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, avatarUrl);
                    seenMask |= 131072;
                    break;
                case 18:
                    // infoRevision is the only long element, so it alone uses decodeLongElement.
                    infoRevision = beginStructure.decodeLongElement(desc, 18);
                    seenMask |= 262144;
                    break;
                case 19:
                    pendingJoinRequestCount = beginStructure.decodeIntElement(desc, 19);
                    seenMask |= 524288;
                    break;
                case 20:
                    muteAll = beginStructure.decodeBooleanElement(desc, 20);
                    seenMask |= 1048576;
                    break;
                case 21:
                    muteMode = (String) beginStructure.decodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, muteMode);
                    seenMask |= 2097152;
                    break;
                case 22:
                    muteStartMinute = (Integer) beginStructure.decodeNullableSerializableElement(desc, 22, IntSerializer.INSTANCE, muteStartMinute);
                    seenMask |= 4194304;
                    break;
                case 23:
                    muteEndMinute = (Integer) beginStructure.decodeNullableSerializableElement(desc, 23, IntSerializer.INSTANCE, muteEndMinute);
                    seenMask |= 8388608;
                    break;
                case 24:
                    muteWeekdays = beginStructure.decodeIntElement(desc, 24);
                    seenMask |= 16777216;
                    break;
                case 25:
                    newMembersSeeHistory = beginStructure.decodeBooleanElement(desc, 25);
                    seenMask |= 33554432;
                    break;
                case 26:
                    myJoinedAt = (String) beginStructure.decodeNullableSerializableElement(desc, 26, StringSerializer.INSTANCE, myJoinedAt);
                    seenMask |= 67108864;
                    break;
                case 27:
                    description = (String) beginStructure.decodeNullableSerializableElement(desc, 27, StringSerializer.INSTANCE, description);
                    seenMask |= 134217728;
                    break;
                case 28:
                    currentAnnouncement = (Announcement) beginStructure.decodeNullableSerializableElement(desc, 28, AnnouncementSerializer.INSTANCE, currentAnnouncement);
                    seenMask |= 268435456;
                    break;
                case 29:
                    pinnedAnnouncement = (Announcement) beginStructure.decodeNullableSerializableElement(desc, 29, AnnouncementSerializer.INSTANCE, pinnedAnnouncement);
                    seenMask |= 536870912;
                    break;
                case 30:
                    latestAnnouncement = (Announcement) beginStructure.decodeNullableSerializableElement(desc, 30, AnnouncementSerializer.INSTANCE, latestAnnouncement);
                    seenMask |= 1073741824;
                    break;
                case 31:
                    announcementCount = beginStructure.decodeIntElement(desc, 31);
                    // Index 31 is the sign bit, so any payload containing announcementCount makes
                    // seenMask negative; the mask is still read as a bit set.
                    seenMask |= Integer.MIN_VALUE;
                    break;
                default:
                    // An index outside 0 to 31 throws here instead of being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure only after the loop has seen the end signal.
        beginStructure.endStructure(desc);
        // The mask comes first, followed by the values in descriptor index order; moving an
        // argument would pair a value with another field's bit.
        return new GroupDetailsDto(
                seenMask, id, title, ownerUserId, createdAt, announcement, allowQrJoin, requireApproval, onlyAdminsCanRename, members, myRemark, myNickname, muted, pinned, savedToContacts, showMemberNames, chatBackground, allowMemberFriendRequests, avatarUrl, infoRevision, pendingJoinRequestCount, muteAll, muteMode, muteStartMinute, muteEndMinute, muteWeekdays, newMembersSeeHistory, myJoinedAt, description, currentAnnouncement, pinnedAnnouncement, latestAnnouncement, announcementCount);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        GroupDetailsDto groupDetailsDto = (GroupDetailsDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(groupDetailsDto, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // The three required strings are written on every call, with no default check.
        beginStructure.encodeStringElement(desc, 0, groupDetailsDto.id);
        beginStructure.encodeStringElement(desc, 1, groupDetailsDto.title);
        beginStructure.encodeStringElement(desc, 2, groupDetailsDto.ownerUserId);
        // Each optional element below is written when shouldEncodeElementDefault returns true or
        // its value is not the compared default. For example, an announcement of "" is omitted,
        // while "hi" is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(groupDetailsDto.createdAt, "")) {
            beginStructure.encodeStringElement(desc, 3, groupDetailsDto.createdAt);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(groupDetailsDto.announcement, "")) {
            beginStructure.encodeStringElement(desc, 4, groupDetailsDto.announcement);
        }
        // allowQrJoin is written only when false, so true is its compared default.
        // showMemberNames, allowMemberFriendRequests and newMembersSeeHistory follow the same
        // inverted test.
        if (beginStructure.shouldEncodeElementDefault(desc, 5) || !groupDetailsDto.allowQrJoin) {
            beginStructure.encodeBooleanElement(desc, 5, groupDetailsDto.allowQrJoin);
        }
        // requireApproval, onlyAdminsCanRename, muted, pinned, savedToContacts and muteAll are
        // written only when true.
        if (beginStructure.shouldEncodeElementDefault(desc, 6) || groupDetailsDto.requireApproval) {
            beginStructure.encodeBooleanElement(desc, 6, groupDetailsDto.requireApproval);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 7) || groupDetailsDto.onlyAdminsCanRename) {
            beginStructure.encodeBooleanElement(desc, 7, groupDetailsDto.onlyAdminsCanRename);
        }
        // The comparison uses equals, so any empty members list is omitted, not only
        // the shared empty list itself, while a list of one member is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 8) || !Intrinsics.areEqual(groupDetailsDto.members, CollectionsKt.emptyList())) {
            beginStructure.encodeSerializableElement(desc, 8, GroupDetailsDto.childSerializers[8], groupDetailsDto.members);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 9) || !Intrinsics.areEqual(groupDetailsDto.myRemark, "")) {
            beginStructure.encodeStringElement(desc, 9, groupDetailsDto.myRemark);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 10) || !Intrinsics.areEqual(groupDetailsDto.myNickname, "")) {
            beginStructure.encodeStringElement(desc, 10, groupDetailsDto.myNickname);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 11) || groupDetailsDto.muted) {
            beginStructure.encodeBooleanElement(desc, 11, groupDetailsDto.muted);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 12) || groupDetailsDto.pinned) {
            beginStructure.encodeBooleanElement(desc, 12, groupDetailsDto.pinned);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 13) || groupDetailsDto.savedToContacts) {
            beginStructure.encodeBooleanElement(desc, 13, groupDetailsDto.savedToContacts);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 14) || !groupDetailsDto.showMemberNames) {
            beginStructure.encodeBooleanElement(desc, 14, groupDetailsDto.showMemberNames);
        }
        // Nullable elements are written whenever they are not null, so a non-null value always
        // reaches the output.
        if (beginStructure.shouldEncodeElementDefault(desc, 15) || groupDetailsDto.chatBackground != null) {
            beginStructure.encodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, groupDetailsDto.chatBackground);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 16) || !groupDetailsDto.allowMemberFriendRequests) {
            beginStructure.encodeBooleanElement(desc, 16, groupDetailsDto.allowMemberFriendRequests);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 17) || groupDetailsDto.avatarUrl != null) {
            beginStructure.encodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, groupDetailsDto.avatarUrl);
        }
        // infoRevision 0 is omitted, while 5 is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 18) || groupDetailsDto.infoRevision != 0) {
            beginStructure.encodeLongElement(desc, 18, groupDetailsDto.infoRevision);
        }
        // pendingJoinRequestCount follows the same zero test: 0 is omitted and 3 is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 19) || groupDetailsDto.pendingJoinRequestCount != 0) {
            beginStructure.encodeIntElement(desc, 19, groupDetailsDto.pendingJoinRequestCount);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 20) || groupDetailsDto.muteAll) {
            beginStructure.encodeBooleanElement(desc, 20, groupDetailsDto.muteAll);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 21) || groupDetailsDto.muteMode != null) {
            beginStructure.encodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, groupDetailsDto.muteMode);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 22) || groupDetailsDto.muteStartMinute != null) {
            beginStructure.encodeNullableSerializableElement(desc, 22, IntSerializer.INSTANCE, groupDetailsDto.muteStartMinute);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 23) || groupDetailsDto.muteEndMinute != null) {
            beginStructure.encodeNullableSerializableElement(desc, 23, IntSerializer.INSTANCE, groupDetailsDto.muteEndMinute);
        }
        // Unlike the other int elements, muteWeekdays is compared with 127, not 0. A value of 127
        // is omitted, while 0 or 31 is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 24) || groupDetailsDto.muteWeekdays != 127) {
            beginStructure.encodeIntElement(desc, 24, groupDetailsDto.muteWeekdays);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 25) || !groupDetailsDto.newMembersSeeHistory) {
            beginStructure.encodeBooleanElement(desc, 25, groupDetailsDto.newMembersSeeHistory);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 26) || groupDetailsDto.myJoinedAt != null) {
            beginStructure.encodeNullableSerializableElement(desc, 26, StringSerializer.INSTANCE, groupDetailsDto.myJoinedAt);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 27) || groupDetailsDto.description != null) {
            beginStructure.encodeNullableSerializableElement(desc, 27, StringSerializer.INSTANCE, groupDetailsDto.description);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 28) || groupDetailsDto.currentAnnouncement != null) {
            beginStructure.encodeNullableSerializableElement(desc, 28, AnnouncementSerializer.INSTANCE, groupDetailsDto.currentAnnouncement);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 29) || groupDetailsDto.pinnedAnnouncement != null) {
            beginStructure.encodeNullableSerializableElement(desc, 29, AnnouncementSerializer.INSTANCE, groupDetailsDto.pinnedAnnouncement);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 30) || groupDetailsDto.latestAnnouncement != null) {
            beginStructure.encodeNullableSerializableElement(desc, 30, AnnouncementSerializer.INSTANCE, groupDetailsDto.latestAnnouncement);
        }
        // announcementCount is the last element; 0 is omitted.
        if (beginStructure.shouldEncodeElementDefault(desc, 31) || groupDetailsDto.announcementCount != 0) {
            beginStructure.encodeIntElement(desc, 31, groupDetailsDto.announcementCount);
        }
        // Closes the structure after every element has been considered.
        beginStructure.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // GroupDetailsDto has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
