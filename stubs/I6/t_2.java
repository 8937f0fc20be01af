/* Stand-in for kotlinx.serialization.json.JsonObjectSerializer under its minified name: b is its descriptor. */
package I6;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class t_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonObjectSerializer.INSTANCE.getDescriptor();
}
