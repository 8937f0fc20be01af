/*
 * Draws the two load-more items of the chat list: variant 0 draws the control for older content,
 * and any other variant draws the one for newer content. Each run either skips, or keeps a
 * LoadMoreAction for the scope and ChatActions and draws a control whose enabled flag comes from
 * the footer's ContentRepository. The older control also needs a page with no cursor, while the
 * newer one only needs the repository to be idle.
 */
package app.chat3;

import app.chat.ChatActions;
import app.model.ContentRepository;
import app.model.Page;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LazyItemContent implements h6.f_2 {
    /**
     * 0 builds the older-content item with LoadMoreAction variant 0, and any other value builds
     * the newer-content item with LoadMoreAction variant 1.
     */
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ChatActions chatActions;
    public final T.W0_2 footer;

    public LazyItemContent(kotlinx.coroutines.internal.ContextScope scope, ChatActions chatActions, T.Y_2 footer, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.chatActions = chatActions;
        this.footer = footer;
    }

    @Override
    public final Object k(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scopeObject;
                T.q_2 composer = (T.q_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // The skip test masks the flags with 0x11: 0x10 gives 16, and with composer.D()
                // true, composer.T() replaces the whole body; 0x11 gives 17 and the item is drawn.
                if ((changed & 0x11) == 16 && composer.D()) {
                    composer.T();
                } else {
                    composer.Z(1164865133);
                    kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                    boolean scopeChanged = composer.i(coroutineScope);
                    ChatActions actions = this.chatActions;
                    boolean inputsChanged = scopeChanged | composer.i(actions);
                    Object remembered = composer.O();
                    // A new LoadMoreAction is built and stored with j0 only when either composer.i
                    // check is true or composer.O returned T.m_2.a; otherwise the stored one is
                    // reused.
                    if (inputsChanged || remembered == T.m_2.a) {
                        remembered = new LoadMoreAction(coroutineScope, actions, 0);
                        composer.j0(remembered);
                    }
                    h6.a_2 loadMoreAction = (h6.a_2) remembered;
                    composer.q(false);

                    ContentRepository footerState = (ContentRepository) this.footer.getValue();
                    // enabled only while idle and some page has no cursor yet
                    boolean hasMore = false;
                    // Example: pages with cursors [c1, null] enable the control, while [c1, c2] or
                    // an empty list leave it disabled; loading or refreshing disables it before
                    // the pages are read.
                    if (!footerState.loading && !footerState.refreshing) {
                        List<Page> pages = footerState.pages;
                        Iterator<Page> pageIterator = pages.iterator();
                        while (pageIterator.hasNext()) {
                            if (pageIterator.next().cursor == null) {
                                hasMore = true;
                                break;
                            }
                        }
                    }

                    P.V0_2.i(loadMoreAction, null, hasMore, null, null, null, null, null, null, ChatComposables.olderContent, composer, 805306368, 506);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scopeObject;
                T.q_2 composer = (T.q_2) composerObject;
                int changed = ((Number) changedObject).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.D()) {
                    composer.T();
                } else {
                    composer.Z(1164910953);
                    kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                    boolean scopeChanged = composer.i(coroutineScope);
                    ChatActions actions = this.chatActions;
                    boolean inputsChanged = scopeChanged | composer.i(actions);
                    Object remembered = composer.O();
                    if (inputsChanged || remembered == T.m_2.a) {
                        remembered = new LoadMoreAction(coroutineScope, actions, 1);
                        composer.j0(remembered);
                    }
                    h6.a_2 loadMoreAction = (h6.a_2) remembered;
                    composer.q(false);

                    ContentRepository footerState = (ContentRepository) this.footer.getValue();

                    boolean hasMoreFuture = false;
                    // Unlike the older control, no page cursor is consulted, so any idle
                    // repository enables it.
                    if (!footerState.loading) {
                        if (!footerState.refreshing) {
                            hasMoreFuture = true;
                        }
                    }

                    P.V0_2.b(loadMoreAction, null, hasMoreFuture, null, null, null, null, null, null, ChatComposables.newerContent, composer, 805306368, 506);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
