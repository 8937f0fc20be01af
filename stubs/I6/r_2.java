/* Stand-in for kotlinx.serialization.json.JsonNullSerializer under its minified name: b is its descriptor. */
package I6;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class r_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
}
