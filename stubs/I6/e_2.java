/* Stand-in for kotlinx.serialization.json.JsonArraySerializer under its minified name: b is its descriptor. */
package I6;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class e_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
}
