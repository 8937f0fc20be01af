/*
 * Property reference to ChannelInfo.id kept as the single INSTANCE; get reads the id field
 * directly instead of going through reflection.
 */
package app.chat2;

import app.openim.session.ChannelInfo;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class IdPropertyReference extends PropertyReference1Impl {
    public static final IdPropertyReference INSTANCE = new IdPropertyReference(ChannelInfo.class, "id", "getId()Ljava/lang/String;", 0);

    public IdPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // Throws ClassCastException for any argument that is not a ChannelInfo.
        return ((ChannelInfo) obj).id;
    }
}
