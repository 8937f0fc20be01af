/*
 * Bundles nine two-argument callbacks into one Function2, with kind choosing the branch that
 * invoke runs, target holding the object that branch acts on, and slot carrying an int for it.
 * Kinds 0, 1, 3 to 7 and every other value share one pattern. Each casts the first argument to
 * T.q_2 and only unboxes the second Integer. It then forwards target, the composer and slot passed
 * through T.d_2.k0 to a rendering call. Kind 2 works differently: it reads the two arguments as
 * loaded and total counts and records a clamped fraction under slot in ProgressStore's shared
 * progress value.
 */
package app.actions;

import app.bus.ListRenderer;
import app.chat.media.MediaItem;
import app.chat2.ConversationReloadAction;
import app.chat2.CursorUtil;
import app.chat2.SupportActions;
import app.feature.CursorState;
import app.core.ListHelper;
import app.progress.ProgressStore;
import app.screen.ScreenKt;
import app.section.SectionState;
import app.sync.BannerState;
import app.screen.ScreenState;
import app.sync.TipState;
import app.components.ChatUtils;
import emoji.composer.MentionInputState;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    public final int kind;
    public final Object target;
    public final int slot;

    /**
     * This form always builds a kind 2 progress reporter bound to the ProgressStore singleton, so
     * slot becomes the key under which the fraction is stored.
     */
    public ActionDispatcher(int slot) {
        this.kind = 2;
        this.target = ProgressStore.INSTANCE;
        this.slot = slot;
    }

    /**
     * kind must agree with the runtime type of target that its branch in invoke casts to, or that
     * cast throws ClassCastException.
     */
    public ActionDispatcher(int slot, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Any kind above 7, or a negative one, falls through to the default branch, which casts
        // target to SectionState.
        switch (this.kind) {
            case 0:
                T.q_2 composer = (T.q_2) first;
                ((Integer) second).intValue();
                int flags = this.slot;
                // Bit 0 of slot is always set before k0 sees it, e.g. slot 4 is passed as 5 and
                // slot 5 stays 5.
                int changed = T.d_2.k0(flags | 1);
                SupportActions.showBanner((BannerState) this.target, composer, changed);
                return Unit.INSTANCE;
            case 1:
                T.q_2 tipComposer = (T.q_2) first;
                ((Integer) second).intValue();
                int tipFlags = this.slot;
                int tipChanged = T.d_2.k0(tipFlags | 1);
                SupportActions.showTip((TipState) this.target, tipComposer, tipChanged);
                return Unit.INSTANCE;
            case 2:
                long loaded = ((Long) first).longValue();
                long total = ((Long) second).longValue();
                ProgressStore store = (ProgressStore) this.target;
                store.getClass();
                // A total of zero or less leaves the progress value untouched, which also keeps
                // the division below from dividing by zero.
                if (total > 0L) {
                    // The ratio is clamped into 0..1 through n6.h_2.i, e.g. loaded 150 of total
                    // 100 gives 1.5, which is stored as 1.0.
                    float fraction = n6.h_2.i((float) ((double) loaded / (double) total), 0.0F, 1.0F);
                    kotlinx.coroutines.flow.MutableStateFlow progress = ProgressStore.progress;

                    Object current;
                    Map progressMap;
                    // Compare-and-set retry loop: read the current map, build the next one, and
                    // repeat whenever compareAndSet reports that another writer replaced the value in between,
                    // so concurrent reporters for different slots do not drop each other's
                    // entries.
                    do {
                        current = progress.getValue();
                        progressMap = (Map) current;
                        Integer key = this.slot;
                        Float previous = (Float) progressMap.get(key);
                        // A slot with no entry yet counts as -1, so its first report always
                        // differs by at least 1 and is stored; e.g. previous 0.500 and fraction
                        // 0.505 give a delta of 0.005, which is skipped.
                        float delta = fraction - (previous != null ? previous.floatValue() : -1.0F);
                        // Changes below one percent are skipped until the progress is complete.
                        boolean update;
                        if (delta < 0.01F && fraction < 1.0F) {
                            update = false;
                        } else {
                            update = true;
                        }

                        // When no update is made, progressMap is still the very object read as
                        // current, so compareAndSet is asked to swap current for itself.
                        if (update) {
                            Pair entry = new Pair(key, fraction);
                            // G0 yields the next map with key set to fraction, which compareAndSet then tries
                            // to install in place of current.
                            progressMap = U5.A_2.G0(progressMap, entry);
                        }
                    } while (!progress.compareAndSet(current, progressMap));
                }

                return Unit.INSTANCE;
            case 3:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                ConversationReloadAction.renderMentions((MentionInputState) this.target, composer, changed);
                return Unit.INSTANCE;
            case 4:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                ChatUtils.renderMedia((MediaItem) this.target, composer, changed);
                return Unit.INSTANCE;
            case 5:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                ListRenderer.renderList((ArrayList) this.target, composer, changed);
                return Unit.INSTANCE;
            case 6:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                CursorUtil.renderCursor((CursorState) this.target, composer, changed);
                return Unit.INSTANCE;
            case 7:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                ScreenKt.renderScreen((ScreenState) this.target, composer, changed);
                return Unit.INSTANCE;
            default:
                composer = (T.q_2) first;
                ((Integer) second).intValue();
                flags = this.slot;
                changed = T.d_2.k0(flags | 1);
                ListHelper.renderSection((SectionState) this.target, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
