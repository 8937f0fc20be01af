/* Part of the Compose stand-in (androidx.compose.ui.node.UiApplier): builds the LayoutNode tree of a root. */
package E0;

import java.util.ArrayList;

public final class NodeApplier implements T.e_2 {
    public final LayoutNode root = new LayoutNode();
    private final ArrayList<LayoutNode> stack = new ArrayList<>();

    @Override
    public void begin() {
        stack.clear();
        root.children.clear();
        stack.add(root);
    }

    /**
     * Unlike Compose's UiApplier, down here also inserts the child, clearing its old children.
     */
    @Override
    public void down(Object node) {
        LayoutNode child = (LayoutNode) node;
        child.children.clear();
        stack.get(stack.size() - 1).children.add(child);
        stack.add(child);
    }

    @Override
    public void up() {
        stack.remove(stack.size() - 1);
    }

    @Override
    public Object current() {
        return stack.get(stack.size() - 1);
    }
}
