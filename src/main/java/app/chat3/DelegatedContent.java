/*
 * Re-invokes one of three row composables with arguments stored at construction: kind 0 goes to
 * ChatUtils.InfoRow, kind 1 to GroupRows.EntryRow, and any other kind to ListHelper.ToggleRow. In
 * every case the stored changed flags get their lowest bit set and pass through T.d_2.k0.
 */
package app.chat3;

import app.components.ChatUtils;
import app.core.ListHelper;
import app.entries.Entry;

public final class DelegatedContent implements h6.e_2 {
    public final int kind;
    public final Object subject;
    public final boolean enabled;
    public final Object payload;
    public final boolean checked;
    public final int changed;

    /**
     * Always sets kind 0. Note that its argument order (changed, subject, payload, enabled,
     * checked) differs from InfoRow's (subject, enabled, payload, checked).
     */
    public DelegatedContent(int changed, String subject, String payload, boolean enabled, boolean checked) {
        this.kind = 0;
        this.subject = subject;
        this.enabled = enabled;
        this.payload = payload;
        this.checked = checked;
        this.changed = changed;
    }

    /**
     * payload is typed kotlin.Function here but is later cast to h6.a_2 for kind 1 and to h6.c_2 otherwise,
     * and subject is cast to Entry or String. A mismatched object fails with ClassCastException
     * when l runs.
     */
    public DelegatedContent(Object subject, boolean enabled, boolean checked, kotlin.Function payload, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.checked = checked;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer;
        switch (this.kind) {
            case 0: {
                composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                ChatUtils.InfoRow((String) this.subject, this.enabled, (String) this.payload, this.checked, composer, T.d_2.k0(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                composer = (T.q_2) composerObject;
                ((Integer) changedObject).intValue();
                GroupRows.EntryRow((Entry) this.subject, this.enabled, this.checked, (h6.a_2) this.payload, composer, T.d_2.k0(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
        composer = (T.q_2) composerObject;
        ((Integer) changedObject).intValue();
        ListHelper.ToggleRow((String) this.subject, this.enabled, this.checked, (h6.c_2) this.payload, composer, T.d_2.k0(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
