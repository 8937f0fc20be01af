/*
 * Runs when a claim arrives. It stores the claim's value under a fixed key in a shared map state
 * and then reports an event for that key. The map is updated first, so the stored value is already
 * there when reporting starts. The reporting callback receives the session id, the key and three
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
import kotlin.jvm.internal.Intrinsics;

/**
 * Records a claim's value under the key, then reports it through the red packet flow.
 */
public final class ClaimUpdater implements Function1 {
    public final String key;
    public final ChatViewModel repository;
    public final MutableState claimsState;
    public final long sessionId;
    public final MutableState counter;
    public final MutableState selected;
    public final MutableState output;

    public ClaimUpdater(String key, ChatViewModel repository, MutableState claimsState, long sessionId, MutableState counter, MutableState selected, MutableState output) {
        this.key = key;
        this.repository = repository;
        this.claimsState = claimsState;
        this.sessionId = sessionId;
        this.counter = counter;
        this.selected = selected;
        this.output = output;
    }

    @Override
    public final Object invoke(Object claimArg) {
        Claim claim = (Claim) claimArg;
        Intrinsics.checkNotNullParameter(claim, "claim");
        // Builds a new map with U5.A_2.G0 from the current map and the key-value pair, then writes
        // that map back. The state receives a new object instead of having the old map changed in
        // place.
        this.claimsState.setValue(U5.A_2.G0((Map) this.claimsState.getValue(), new Pair(this.key, claim.value)));
        // Passes the repository and key along with a ValueCallback of kind 1. The counter, selected
        // and output states are handed on to that callback, which this class never touches
        // itself.
        RedPacketFlowKt.reportRedPacketEvent(this.repository, this.key, new ValueCallback(this.sessionId, this.key, (T.Y_2) this.counter, (T.Y_2) this.selected, (T.Y_2) this.output, 1));
        return Unit.INSTANCE;
    }
}
