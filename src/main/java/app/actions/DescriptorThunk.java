package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.ObjectSerializer;

/** Builds the serial descriptor of an object serializer (kind 3): an object has no elements or annotations to add. */
public final class DescriptorThunk implements Function1<ClassSerialDescriptorBuilder, Unit> {
    private final int kind;
    private final ObjectSerializer<?> serializer;

    public DescriptorThunk(int kind, ObjectSerializer<?> serializer) {
        this.kind = kind;
        this.serializer = serializer;
    }

    @Override
    public Unit invoke(ClassSerialDescriptorBuilder builder) {
        return Unit.INSTANCE;
    }
}
