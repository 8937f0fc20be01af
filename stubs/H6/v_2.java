/*
 * Stand-in for kotlinx.serialization.internal.EnumSerializer under its minified name, whose fields the app's
 * merged lambdas read: a holds the enum's values and b a descriptor given in advance. Without one, the
 * descriptor is built by that lambda (ThunkTask kind 9) and kept; the encoding hands on to the real serializer.
 */
package H6;

import app.actions.ThunkTask;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;

public final class v_2 implements KSerializer<Enum> {
    public final Enum[] a;
    public SerialDescriptor b;
    private final String serialName;

    public v_2(String serialName, Enum[] values) {
        this.serialName = serialName;
        this.a = values;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        if (b == null) {
            b = (SerialDescriptor) new ThunkTask(this, 9, serialName).invoke();
        }
        return b;
    }

    @Override
    public void serialize(Encoder encoder, Enum value) {
        new EnumSerializer(serialName, a, getDescriptor()).serialize(encoder, value);
    }

    @Override
    public Enum deserialize(Decoder decoder) {
        return (Enum) new EnumSerializer(serialName, a, getDescriptor()).deserialize(decoder);
    }
}
