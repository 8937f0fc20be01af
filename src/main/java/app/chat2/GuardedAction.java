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

    public GuardedAction(ChatViewModel appViewModel, FeatureAccount featureAccount, int i2) {
        this.kind = i2;
        this.viewModel = appViewModel;
        this.account = featureAccount;
    }

    @Override
    public final Object invoke() {
        boolean z2;
        switch (this.kind) {
            case 0:
                ChatViewModel appViewModel = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel), this.account)) {
                    appViewModel.logMessage(null);
                }
                return Unit.INSTANCE;
            case 1:
                ChatViewModel appViewModel2 = this.viewModel;
                // False when the account matches but the view model is not in the foreground.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel2), this.account) && appViewModel2.isForeground);
            case 2:
                ChatViewModel appViewModel3 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel3), this.account)) {
                    appViewModel3.logMessage(null);
                }
                return Unit.INSTANCE;
            case 3:
                ChatViewModel appViewModel4 = this.viewModel;
                // Compares with the session account instead of currentAccount and also needs
                // isLoggedIn; && short-circuits, so isLoggedIn is not called once the account
                // differs.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(appViewModel4), this.account) && appViewModel4.isLoggedIn() && appViewModel4.isForeground);
            case 4:
                ChatViewModel appViewModel5 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel5), this.account)) {
                    // labelFlow holds a nullable Pair; a null pair sends null as the key to
                    // isActiveConversation.
                    Pair pair = (Pair) appViewModel5.labelFlow.getValue();
                    if (CursorUtil.isActiveConversation(appViewModel5, pair != null ? (String) pair.getFirst() : null)) {
                        z2 = true;
                        return Boolean.valueOf(z2);
                    }
                }
                z2 = false;
                return Boolean.valueOf(z2);
            case 5:
                ChatViewModel appViewModel6 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel6), this.account)) {
                    appViewModel6.logMessage(null);
                }
                return Unit.INSTANCE;
            case 6:
                // Plain account match with no foreground or login condition.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account));
            case 7:
                ChatViewModel appViewModel7 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel7), this.account)) {
                    appViewModel7.logMessage(null);
                }
                return Unit.INSTANCE;
            case 8:
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(this.viewModel), this.account));
            case 9:
                ChatViewModel appViewModel8 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel8), this.account)) {
                    appViewModel8.logMessage(null);
                }
                return Unit.INSTANCE;
            case 10:
                // Like kind 6 but compared against the session account.
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(this.viewModel), this.account));
            case 11:
                ChatViewModel appViewModel9 = this.viewModel;
                if (Intrinsics.areEqual(CursorUtil.currentSessionAccount(appViewModel9), this.account)) {
                    appViewModel9.logMessage(null);
                }
                return Unit.INSTANCE;
            case 12:
                ChatViewModel appViewModel10 = this.viewModel;
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentSessionAccount(appViewModel10), this.account) && appViewModel10.isLoggedIn() && appViewModel10.isForeground);
            default:
                ChatViewModel appViewModel11 = this.viewModel;
                // Throws at once when viewModel is null; no other branch makes this explicit
                // check.
                Intrinsics.checkNotNullParameter(appViewModel11, "<this>");
                return Boolean.valueOf(Intrinsics.areEqual(CursorUtil.currentAccount(appViewModel11), this.account));
        }
    }
}
