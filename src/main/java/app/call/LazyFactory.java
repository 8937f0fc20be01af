/* What the call screens show of a call. */
package app.call;

import app.model.Call;

public final class LazyFactory {
    private LazyFactory() {
    }

    /** A call's status as its row shows it, from the backend's ringing, answered, declined or missed. */
    public static String statusText(Call call) {
        switch (call.getStatus()) {
            case "ringing":
                return "呼叫中";
            case "answered":
                return "已接通";
            case "declined":
                return "已拒绝";
            case "missed":
                return "未接听";
            default:
                return call.getStatus();
        }
    }
}
