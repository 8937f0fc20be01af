/*
 * Stand-in for the Compose runtime's Composer (androidx.compose.runtime.ComposerImpl) under its minified
 * name. It keeps groups by key and position from one composition to the next, so remembered values and
 * changed checks survive a recomposition; it emits nodes through the applier, hands on CompositionLocals,
 * and runs remembered effects when they enter and leave the composition. A state change recomposes the
 * whole root, so no scope is ever skipped (D() is false).
 */
package T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class q_2 {
    /** A value held in a slot that wants to know when it enters or leaves the composition. */
    public interface Remembered {
        void remembered();

        void forgotten();
    }

    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Object node;
        o0_2 scope;
        boolean reused;

        Group(int key) {
            this.key = key;
        }
    }

    static final class Frame {
        final Group old;
        final Group group;
        final boolean inserting;
        final Map<Object, Object> locals;
        int child;
        int slot;

        Frame(Group old, Group group, boolean inserting, Map<Object, Object> locals) {
            this.old = old;
            this.group = group;
            this.inserting = inserting;
            this.locals = locals;
        }
    }

    /** The applier: nodes are created, used and ended through it. */
    public e_2 a;
    /** True while the current group is new in this composition. */
    public boolean O;
    /** The compound key hash of the current group. */
    public int P;

    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<Remembered> entered = new ArrayList<>();
    private Group root;

    public q_2(e_2 applier) {
        this.a = applier;
    }

    /** Runs content as the root of a new composition pass, keeping what the last pass remembered. */
    public final void compose(Map<Object, Object> locals, h6.e_2 content) {
        Group previous = root;
        root = new Group(0);
        frames.clear();
        frames.add(new Frame(previous, root, previous == null, new HashMap<>(locals)));
        O = previous == null;
        P = 0;
        a.begin();
        content.l(this, Integer.valueOf(1));
        frames.clear();
        if (previous != null) {
            // The root is always the same group, so only what it no longer holds is forgotten.
            previous.reused = true;
            forgetUnused(previous);
        }
        ArrayList<Remembered> now = new ArrayList<>(entered);
        entered.clear();
        for (Remembered value : now) {
            value.remembered();
        }
    }

    private static void forgetUnused(Group group) {
        if (group.reused) {
            group.reused = false;
            for (Group child : group.children) {
                forgetUnused(child);
            }
            return;
        }
        forgetAll(group);
    }

    private static void forgetAll(Group group) {
        for (Group child : group.children) {
            forgetAll(child);
        }
        for (Object slot : group.slots) {
            if (slot instanceof Remembered) {
                ((Remembered) slot).forgotten();
            }
        }
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private Group startGroup(int key) {
        Frame parent = top();
        Group old = null;
        if (parent.old != null) {
            List<Group> olds = parent.old.children;
            for (int i = parent.child; i < olds.size(); i++) {
                if (olds.get(i).key == key && !olds.get(i).reused) {
                    old = olds.get(i);
                    old.reused = true;
                    parent.child = i + 1;
                    break;
                }
            }
        }
        Group group = new Group(key);
        parent.group.children.add(group);
        frames.add(new Frame(old, group, old == null, parent.locals));
        O = old == null;
        P = Integer.rotateLeft(P, 3) ^ key;
        return group;
    }

    private void endGroup() {
        Frame frame = frames.remove(frames.size() - 1);
        P = Integer.rotateRight(P ^ frame.group.key, 3);
        O = top().inserting;
    }

    private Object nextSlot() {
        Frame frame = top();
        Object value = frame.old != null && frame.slot < frame.old.slots.size() ? frame.old.slots.get(frame.slot) : m_2.a;
        frame.slot++;
        frame.group.slots.add(value);
        return value;
    }

    private void setLastSlot(Object value) {
        ArrayList<Object> slots = top().group.slots;
        Object previous = slots.set(slots.size() - 1, value);
        if (previous instanceof Remembered && previous != value) {
            ((Remembered) previous).forgotten();
        }
        if (value instanceof Remembered && previous != value) {
            entered.add((Remembered) value);
        }
    }

    /** startRestartGroup: a group whose scope can replay it. */
    public final q_2 b0(int key) {
        Group group = startGroup(key);
        group.scope = new o0_2();
        return this;
    }

    /** endRestartGroup: ends the group and returns its scope, for the caller to set its replay block. */
    public final o0_2 u() {
        o0_2 scope = top().group.scope;
        endGroup();
        return scope;
    }

    /** startReplaceGroup. */
    public final void Z(int key) {
        startGroup(key);
    }

    /** Ends a replace group (false) or a node (true). */
    public final void q(boolean isNode) {
        if (isNode) {
            a.up();
        }
        endGroup();
    }

    /** getSkipping: the whole root is recomposed at each change, so nothing is skipped. */
    public final boolean D() {
        return false;
    }

    /** skipToGroupEnd: takes over what the last pass held in the rest of this group. */
    public final void T() {
        Frame frame = top();
        if (frame.old == null) {
            return;
        }
        for (int i = frame.slot; i < frame.old.slots.size(); i++) {
            frame.group.slots.add(frame.old.slots.get(i));
        }
        for (int i = frame.child; i < frame.old.children.size(); i++) {
            Group child = frame.old.children.get(i);
            markReused(child);
            frame.group.children.add(child);
        }
        frame.slot = frame.old.slots.size();
        frame.child = frame.old.children.size();
    }

    private static void markReused(Group group) {
        group.reused = true;
        for (Group child : group.children) {
            markReused(child);
        }
    }

    /** rememberedValue: the next slot, or m_2.a when the group is new. */
    public final Object O() {
        return nextSlot();
    }

    /** updateRememberedValue: replaces the slot just read. */
    public final void j0(Object value) {
        setLastSlot(value);
    }

    /** changed(Object): compares with the value stored at this position by equals. */
    public final boolean g(Object value) {
        Object stored = nextSlot();
        if (stored == m_2.a || !java.util.Objects.equals(stored, value)) {
            setLastSlot(value);
            return true;
        }
        return false;
    }

    /** changedInstance: compares with the value stored at this position by identity. */
    public final boolean i(Object value) {
        Object stored = nextSlot();
        if (stored != value) {
            setLastSlot(value);
            return true;
        }
        return false;
    }

    /** changed(boolean). */
    public final boolean h(boolean value) {
        return g(Boolean.valueOf(value));
    }

    /** changed(float). */
    public final boolean d(float value) {
        return g(Float.valueOf(value));
    }

    /** changed(int). */
    public final boolean e(int value) {
        return g(Integer.valueOf(value));
    }

    /** consume: the value of a CompositionLocal here, or its default. */
    public final Object l(Object local) {
        Map<Object, Object> locals = top().locals;
        if (locals.containsKey(local)) {
            return locals.get(local);
        }
        return ((X0_2) local).defaultValue();
    }

    /** CompositionLocalProvider: content composed in a group where local gives value. */
    public final void provide(Object local, Object value, Runnable content) {
        startGroup(-1);
        Frame frame = frames.remove(frames.size() - 1);
        Map<Object, Object> locals = new HashMap<>(frame.locals);
        locals.put(local, value);
        frames.add(new Frame(frame.old, frame.group, frame.inserting, locals));
        content.run();
        endGroup();
    }

    /** getCurrentCompositionLocalMap. */
    public final j0_2 n() {
        Map<Object, Object> locals = top().locals;
        return () -> locals;
    }

    /** startReusableNode: a node group, filled by m or m0. */
    public final void d0() {
        startGroup(125);
    }

    /** createNode: makes the node with the factory and inserts it through the applier. */
    public final void m(h6.a_2 factory) {
        Object node = factory.d();
        top().group.node = node;
        a.down(node);
    }

    /** useNode: takes the node this group held in the last pass. */
    public final void m0() {
        Frame frame = top();
        Object node = frame.old != null ? frame.old.node : null;
        frame.group.node = node;
        a.down(node);
    }

    /** Updater.set's work: calls block on the current node with value. */
    public final void apply(Object value, h6.e_2 block) {
        block.l(a.current(), value);
    }
}
