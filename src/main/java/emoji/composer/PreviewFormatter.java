package emoji.composer;

/** Formats one entry of a diagnostic preview list: its last six characters, as the diagnostics show ids. */
public final class PreviewFormatter implements h6.c_2 {
    public final int kind;

    public PreviewFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c(Object item) {
        return kotlin.text.StringsKt.takeLast(String.valueOf(item), 6);
    }
}
