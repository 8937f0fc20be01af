/* Stand-in for kotlinx.serialization.json.JsonLiteralSerializer (private to its file) under its minified name: b is its descriptor, a string primitive. */
package I6;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class p_2 {
    public static final SerialDescriptor b = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor(
            "kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
}
