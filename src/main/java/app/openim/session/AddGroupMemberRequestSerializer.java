/*
 * kotlinx.serialization serializer for AddGroupMemberRequest, a structure with one required
 * element, userId. A single INSTANCE shares a descriptor built once in the static block. serialize
 * always writes userId as element 0. deserialize reads elements until the decoder reports the end,
 * rejects any other index, and passes the seen mask and the value to the request constructor.
 */
package app.openim.session;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class AddGroupMemberRequestSerializer implements GeneratedSerializer<Object> {
    public static final AddGroupMemberRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AddGroupMemberRequestSerializer addGroupMemberRequestSerializer = new AddGroupMemberRequestSerializer();
        INSTANCE = addGroupMemberRequestSerializer;
        // The 1 is the element count and must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.xindatong.android.protocol.RestProtocolClient.AddGroupMemberRequest", addGroupMemberRequestSerializer, 1);
        // false marks userId as not optional, so it has no default to fall back on.
        pluginGeneratedSerialDescriptor.addElement("userId", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array positions match element indices: slot 0 is the string serializer for userId.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        String userId = null;
        boolean reading = true;
        // bit 0 is set once userId has been read
        int seenMask = 0;
        while (reading) {
            int index = beginStructure.decodeElementIndex(desc);
            // -1 is the decoder's end-of-structure signal, which ends the read loop.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    // Any index other than 0 throws instead of being skipped.
                    throw new UnknownFieldException(index);
                }
                userId = beginStructure.decodeStringElement(desc, 0);
                seenMask = 1;
            }
        }
        beginStructure.endStructure(desc);
        // If userId never arrived, userId is null and seenMask is 0, and both go to the
        // constructor as they are.
        return new AddGroupMemberRequest(seenMask, userId);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        AddGroupMemberRequest addGroupMemberRequest = (AddGroupMemberRequest) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(addGroupMemberRequest, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // userId is always written, with no default check, because the element is required.
        beginStructure.encodeStringElement(desc, 0, addGroupMemberRequest.userId);
        beginStructure.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
