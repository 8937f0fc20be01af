/* Stand-in for the node factory lambda (ComposeUiNode.Constructor) under its minified name. */
package E0;

public final class i_2 implements h6.a_2 {
    @Override
    public Object d() {
        return new LayoutNode();
    }
}
