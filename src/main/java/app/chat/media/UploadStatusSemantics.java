/*
 * Semantics block that picks one accessibility label from upload flags captured at creation. It
 * reads the reported state holder only when the earlier checks fall through.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

public final class UploadStatusSemantics implements h6.c_2 {
    public final boolean failed;
    public final boolean paused;
    public final Float progress;
    public final int shownPercent;
    public final T.Y_2 reported;

    public UploadStatusSemantics(boolean failed, boolean paused, Float progress, int shownPercent, T.Y_2 reportedState) {
        this.failed = failed;
        this.paused = paused;
        this.progress = progress;
        this.shownPercent = shownPercent;
        this.reported = reportedState;
    }

    // Sets the accessibility description for the current upload state.
    @Override
    public final Object c(Object obj) {
        L0.j_2 semanticsReceiver = (L0.j_2) obj;
        Intrinsics.checkNotNullParameter(semanticsReceiver, "$this$semantics");
        // Failure wins over paused. The plain uploading label is used only when progress is null
        // and the reported state is false. Otherwise the percent label is built, so shownPercent
        // 42 gives a label ending in 42%.
        L0.t_2.d(semanticsReceiver, this.failed ? "上传失败，点击重试" : this.paused ? "已暂停，点击继续" : (this.progress == null && !((Boolean) this.reported.getValue()).booleanValue()) ? "正在上传" : "已上传 " + this.shownPercent + '%');
        return kotlin.Unit.INSTANCE;
    }
}
