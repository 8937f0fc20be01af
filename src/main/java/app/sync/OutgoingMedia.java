/*
 * Carries one attachment waiting to be sent: its file name, content type, raw bytes, kind, an
 * optional duration, and an optional source file with a flag telling whether the media owns it.
 * The main constructor null-checks the four required fields and stores the array reference as
 * given. The masked constructor can drop the source file and always sets the flag to true.
 * hashCode and toString read the bytes element by element.
 */
package app.sync;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A media attachment to be sent, with its bytes and optional source file. */
public final class OutgoingMedia {
    @NotNull
    public final String fileName;
    @NotNull
    public final String contentType;
    @NotNull
    public final byte[] bytes;
    @NotNull
    public final MessageType kind;
    /**
     * Boxed, so null means no duration was given; it hashes as 0.
     */
    public final Long durationMs;
    public final File sourceFile;

    /** Whether this media owns its source file. */
    public final boolean ownsSourceFile;

    /**
     * Only the first four parameters are checked; durationMs and sourceFile may be null, and
     * ownsSourceFile is stored as passed.
     */
    public OutgoingMedia(
        @NotNull String fileName,
        @NotNull String contentType,
        @NotNull byte[] bytes,
        @NotNull MessageType kind,
        Long durationMs,
        File sourceFile,
        boolean ownsSourceFile
    ) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
        this.kind = kind;
        this.durationMs = durationMs;
        this.sourceFile = sourceFile;
        this.ownsSourceFile = ownsSourceFile;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof OutgoingMedia)) return false;
        OutgoingMedia other = (OutgoingMedia) o;
        if (!Intrinsics.areEqual(this.fileName, other.fileName)) return false;
        if (!Intrinsics.areEqual(this.contentType, other.contentType)) return false;
        if (!Intrinsics.areEqual(this.bytes, other.bytes)) return false;
        if (!(this.kind == other.kind)) return false;
        if (!Intrinsics.areEqual(this.durationMs, other.durationMs)) return false;
        if (!Intrinsics.areEqual(this.sourceFile, other.sourceFile)) return false;
        return this.ownsSourceFile == other.ownsSourceFile;
    }

    @Override
    public final int hashCode() {
        int result = this.fileName.hashCode();
        result = result * 31 + this.contentType.hashCode();
        // Arrays.hashCode hashes the array's contents rather than its identity.
        result = result * 31 + java.util.Arrays.hashCode(this.bytes);
        result = result * 31 + this.kind.hashCode();
        result = result * 31 + (this.durationMs == null ? 0 : this.durationMs.hashCode());
        result = result * 31 + (this.sourceFile == null ? 0 : this.sourceFile.hashCode());
        return result * 31 + Boolean.hashCode(this.ownsSourceFile);
    }

    @Override
    @NotNull
    public final String toString() {
        // Arrays.toString writes every byte as a signed number, for example [1, -1], so the text
        // grows with the size of the attachment.
        String bytesText = java.util.Arrays.toString(this.bytes);
        return "OutgoingMedia(fileName=" + this.fileName + ", contentType=" + this.contentType + ", bytes=" + bytesText + ", kind=" + this.kind + ", durationMs=" + this.durationMs + ", sourceFile=" + this.sourceFile + ", ownsSourceFile=" + this.ownsSourceFile + ")";
    }

    /** Bit 0x20 of defaultsMask drops the source file; the media always owns its source file. */
    public OutgoingMedia(String fileName, String contentType, byte[] bytes, MessageType kind, Long durationMs, File sourceFile, int defaultsMask) {
        // Bit 0x20 is the position of sourceFile, the sixth parameter. No other bit is read, so
        // the first five arguments always pass through unchanged.
        this(fileName, contentType, bytes, kind, durationMs, (defaultsMask & 32) != 0 ? null : sourceFile, true);
    }
}
