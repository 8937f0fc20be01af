/*
 * Returns a value chosen by kind each time it is invoked, so one class can act as many different
 * initializers and factories. Some branches return shared constants. Others build a new object on
 * each call, such as a holder made by T.d_2.U with a start value, a descriptor built from an
 * enum's values, a main-thread Handler, a millisecond clock reading or a random double.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import app.data.HistoryBackfillSkip;
import app.feature.MomentSubmissionStage;
import app.model.ContentKind;
import app.network.SdkRegistry;
import app.sync.DevicePlatform;
import app.sync.OriginalMediaNetwork;
import app.sync.SecurityEventType;
import app.theme.ThemeDefaults;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies a fixed or freshly created value, selected by {@code kind}.
 */
public final class ConstantSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. The values 0 through 28 are listed, and any other value draws
     * a random number.
     */
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Each of kinds 1 to 10 calls T.d_2.U with its start value and T.S_2.p. Kinds 1, 2
                // and 6 start at null, 3 and 5 at false, 4 and 7 at the empty string, and 8, 9 and
                // 10 at fixed text.
                return T.d_2.U(null, T.S_2.p);
            case 2:
                return T.d_2.U(null, T.S_2.p);
            case 3:
                return T.d_2.U(Boolean.FALSE, T.S_2.p);
            case 4:
                return T.d_2.U("", T.S_2.p);
            case 5:
                return T.d_2.U(Boolean.FALSE, T.S_2.p);
            case 6:
                return T.d_2.U(null, T.S_2.p);
            case 7:
                return T.d_2.U("", T.S_2.p);
            case 8:
                return T.d_2.U("1", T.S_2.p);
            case 9:
                return T.d_2.U("\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229", T.S_2.p);
            case 10:
                return T.d_2.U("random", T.S_2.p);
            case 11: {
                HistoryBackfillSkip[] skipValues = HistoryBackfillSkip.values();
                Intrinsics.checkNotNullExpressionValue(skipValues, "values");
                // Passes a name together with every constant that HistoryBackfillSkip.values()
                // returns, so constants added to that enum are included without changes here.
                return new H6.v_2("com.xindatong.android.data.HistoryBackfillProgress.Skip", skipValues);
            }
            case 12:
                return Unit.INSTANCE;
            case 13:
                return I6.u_2.b;
            case 14:
                return I6.r_2.b;
            case 15:
                return I6.p_2.b;
            case 16:
                return I6.t_2.b;
            case 17:
                return I6.e_2.b;
            case 18:
                return Boolean.FALSE;
            case 19:
                // Makes a new Handler bound to the main looper on every call.
                return new Handler(Looper.getMainLooper());
            case 20:
                return ContentKind.UNKNOWN;
            case 21:
                // The name array and the annotation array each hold one entry per listed name,
                // three here, two for kind 22 and seven for kind 23. Adding a constant to one of
                // these enums means adding an entry to both arrays.
                return H6.O_2.d("com.xindatong.android.domain.DevicePlatform", DevicePlatform.values(), new String[]{"android", "ios", "unknown"}, new Annotation[][]{null, null, null});
            case 22:
                return H6.O_2.d("com.xindatong.android.domain.OriginalMediaNetwork", OriginalMediaNetwork.values(), new String[]{"wifi_only", "allow_cellular"}, new Annotation[][]{null, null});
            case 23:
                return H6.O_2.d("com.xindatong.android.domain.SecurityEventType", SecurityEventType.values(), new String[]{"login_succeeded", "new_device", "device_evicted", "session_revoked", "other_sessions_revoked", "password_changed", "logout"}, new Annotation[][]{null, null, null, null, null, null, null});
            case 24: {
                MomentSubmissionStage[] stageValues = MomentSubmissionStage.values();
                Intrinsics.checkNotNullExpressionValue(stageValues, "values");
                return new H6.v_2("com.xindatong.android.domain.feature.MomentSubmissionStage", stageValues);
            }
            case 25: {
                return ThemeDefaults.defaults;
            }
            case 26:
                return SdkRegistry.instance;
            case 27:
                // Converts nanoTime to whole milliseconds by integer division, so 5,000,000,000 ns
                // becomes 5,000. The origin is arbitrary, so only differences between two readings
                // have meaning.
                return Long.valueOf(System.nanoTime() / 1000000);
            case 28:
                return Long.valueOf(System.nanoTime() / 1000000);
            default:
                l6.d_2.k.getClass();
                // Draws the next double from the generator returned by l6.d_2.l.f(). Every kind
                // not listed above ends up here.
                return Double.valueOf(l6.d_2.l.f().nextDouble());
        }
    }
}
