/* Stand-in for the ComposeUiNode setter lambdas (SetModifier and the rest) under their minified name. */
package E0;

public final class h_2 implements h6.e_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object l(Object nodeObj, Object value) {
        LayoutNode node = (LayoutNode) nodeObj;
        switch (kind) {
            case 0:
                node.modifier = (f0.q_2) value;
                break;
            case 1:
                node.locals = (T.j0_2) value;
                break;
            case 2:
                node.measurePolicy = (C0.I_2) value;
                break;
            default:
                node.compositeKeyHash = ((Number) value).intValue();
                break;
        }
        return T5.A_2.a;
    }
}
