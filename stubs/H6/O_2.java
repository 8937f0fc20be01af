/* Stand-in for kotlinx.serialization.internal.EnumsKt under its minified name; d hands on to it. */
package H6;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class O_2 {
    /** createAnnotatedEnumSerializer, with no class annotations. */
    public static KSerializer d(String serialName, Enum[] values, String[] names, Annotation[][] annotations) {
        return EnumsKt.createAnnotatedEnumSerializer(serialName, values, names, annotations, null);
    }
}
