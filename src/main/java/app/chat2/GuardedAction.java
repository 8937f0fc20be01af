/*
 * Decides whether work started for one account may still act, by comparing the FeatureAccount
 * captured at construction with the account the ChatViewModel reports when invoke runs. The kind
 * number picks the branch: action branches return Unit and call logMessage(null) only on a match,
 * while check branches return a Boolean. Branches differ in the source they compare against
 * (CursorUtil.currentAccount or currentSessionAccount) and in whether they also require
 * isForeground or isLoggedIn, so one account can pass one kind and fail another.
 */
package app.chat2;

import app.account.FeatureAccount;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a view-model action or check only while the captured account is still the current one.
 */
public final class GuardedAction implements Function0 {
    /**
     * Branch selector for invoke; 0 to 12 have their own cases and any other value falls to the
     * default, which compares only with currentAccount.
     */
    public final int kind;
    public final ChatViewModel viewModel;
    /**
     * Compared with Intrinsics.areEqual, so a null captured account matches when the view model
     * also reports null.
     */
    public final FeatureAccount account;

    public GuardedAction(ChatViewModel viewModel, FeatureAccount account, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public final Object invoke() {
        boolean matches;
        switch (this.kind) {
            case 0:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 1:
                // False when the account matches but the view model is not in the foreground.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account) && this.viewModel.isForeground);
            case 2:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 3:
                // Compares with the session account instead of currentAccount and also needs
                // isLoggedIn; && short-circuits, so isLoggedIn is not called once the account
                // differs.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(this.viewModel), this.account) && this.viewModel.isLoggedIn() && this.viewModel.isForeground);
            case 4:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    // labelFlow holds a nullable Pair; a null pair sends null as the key to
                    // isActiveConversation.
                    Pair pair = (Pair) this.viewModel.labelFlow.getValue();
                    if (CursorUtil.isActiveConversation(this.viewModel, pair != null ? (String) pair.getFirst() : null)) {
                        matches = true;
                        return Boolean.valueOf(matches);
                    }
                }
                matches = false;
                return Boolean.valueOf(matches);
            case 5:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 6:
                // Plain account match with no foreground or login condition.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account));
            case 7:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 8:
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account));
            case 9:
                if (Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 10:
                // Like kind 6 but compared against the session account.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(this.viewModel), this.account));
            case 11:
                if (Intrinsics.areEqual(CursorUtil.currentSessionAccount(this.viewModel), this.account)) {
                    this.viewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 12:
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(this.viewModel), this.account) && this.viewModel.isLoggedIn() && this.viewModel.isForeground);
            default:
                // Throws at once when viewModel is null; no other branch makes this explicit
                // check.
                Intrinsics.checkNotNullParameter(this.viewModel, "<this>");
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account));
        }
    }
}
