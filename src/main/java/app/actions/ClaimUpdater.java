/*
 * Runs when a claim arrives. It stores the claim's value under a fixed key in a shared map state
 * and then reports an event for that key. The map is updated first, so the stored value is already
 * there when reporting starts. The reporting callback receives the timestamp, the key and three
 * further state holders, and does the work from there.
 */
package app.actions;

import java.util.Map;

import T.MutableState;
import T5.Pair;
import kotlin.Unit;
import app.chat2.ChatViewModel;
import app.chat2.RedPacketFlowKt;
import app.sync.Claim;
import h6.Function1;
import i6.Intrinsics;

/**
 * Records a claim's value under the key, then reports it through the red packet flow.
 */
public final class ClaimUpdater implements Function1 {
    public final String key;
    public final ChatViewModel repository;
    public final MutableState claimsState;
    public final long timestamp;
    public final MutableState pendingState;
    public final MutableState successState;
    public final MutableState failureState;

    public ClaimUpdater(String key, ChatViewModel repository, MutableState claimsState, long timestamp, MutableState pendingState, MutableState successState, MutableState failureState) {
        this.key = key;
        this.repository = repository;
        this.claimsState = claimsState;
        this.timestamp = timestamp;
        this.pendingState = pendingState;
        this.successState = successState;
        this.failureState = failureState;
    }

    @Override
    public final Object invoke(Object claimArg) {
        Claim claim = (Claim) claimArg;
        Intrinsics.e(claim, "claim");
        // Builds a new map with U5.A_2.G0 from the current map and the key-value pair, then writes
        // that map back. The state receives a new object instead of having the old map changed in
        // place.
        this.claimsState.setValue(U5.A_2.G0((Map) this.claimsState.getValue(), new Pair(this.key, claim.value)));
        // Passes the repository and key along with a ValueCallback of kind 1. The pending, success
        // and failure states are handed on to that callback, which this class never touches
        // itself.
        RedPacketFlowKt.reportRedPacketEvent(this.repository, this.key, new ValueCallback(this.timestamp, this.key, (T.Y_2) this.pendingState, (T.Y_2) this.successState, (T.Y_2) this.failureState, 1));
        return Unit.INSTANCE;
    }
}
