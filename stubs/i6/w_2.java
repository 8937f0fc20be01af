/* Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its minified name: k is the element. */
package i6;

public final class w_2 {
    public Object k;
}
