/* Stand-in for kotlinx.serialization.internal.GeneratedSerializer under a readable name: the real interface. */
package serializers;

public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer<Object> {
}
