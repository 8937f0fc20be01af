/* Stand-in for kotlinx.serialization.internal.PluginHelperInterfacesKt under a readable name: EMPTY is its EMPTY_SERIALIZER_ARRAY. */
package serializers;

import kotlinx.serialization.KSerializer;

public final class TypeParamsSerializers {
    public static final KSerializer[] EMPTY = kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private TypeParamsSerializers() {
    }
}
