/* Stand-in for kotlinx.serialization.json.JsonPrimitiveSerializer under its minified name: b is its descriptor. */
package I6;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class u_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE.getDescriptor();
}
