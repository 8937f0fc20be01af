/*
 * Part of the Compose stand-in: the composer that a composition runs with, under the readable name some
 * callers use for the runtime's Composer. It is the q_2 composer itself, with the readable member names.
 */
package T;

public final class Composer extends q_2 {
    public Composer(e_2 applier) {
        super(applier);
    }

    public boolean changed(Object value) {
        return g(value);
    }

    public boolean changedInstance(Object value) {
        return i(value);
    }

    public boolean getSkipping() {
        return D();
    }

    public void skipToGroupEnd() {
        T();
    }

    public void startReplaceGroup(int key) {
        Z(key);
    }

    public void endGroup(boolean isNode) {
        q(isNode);
    }

    public Object rememberedValue() {
        return O();
    }

    public void updateRememberedValue(Object value) {
        j0(value);
    }
}
