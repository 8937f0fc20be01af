/* Stand-in for kotlin.jvm.functions.Function1 under a name some callers use for a one-argument callback. */
package app.functions;

public interface Block extends kotlin.jvm.functions.Function1<Object, Object> {
}
