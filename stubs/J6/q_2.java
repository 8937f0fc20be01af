/* Stand-in for kotlinx.serialization.json.internal.JsonNamesMapKt under its minified name. */
package J6;

import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class q_2 {
    /** namingStrategy: the naming strategy that applies to descriptor. */
    public static Object o(Json json, SerialDescriptor descriptor) {
        return JsonNamesMapKt.namingStrategy(descriptor, json);
    }

    /** Puts name for the element at index; a name that two elements share is an error. */
    public static void f(Map<String, Integer> map, SerialDescriptor descriptor, String name, int index) {
        Integer previous = map.get(name);
        if (previous != null && previous != index) {
            throw new IllegalStateException("The suggested name '" + name + "' for property "
                    + descriptor.getElementName(index) + " is already one of the names for property "
                    + descriptor.getElementName(previous) + " in " + descriptor);
        }
        map.put(name, index);
    }
}
