/* Stand-in for androidx.compose.foundation.layout.PaddingValuesImpl under its minified name: start, top, end, bottom in dp. */
package w;

public final class f0_2 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public f0_2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
