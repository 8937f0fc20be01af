/*
 * Immutable pair of the composer's input mode and the panel shown with it, defaulting to TEXT with
 * no panel; copy and withoutPanel return new instances instead of changing one.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class ChatComposerState {
    public final DisplayMode panel;
    public final ComposerMode mode;

    public ChatComposerState() {
        this(ComposerMode.TEXT, DisplayMode.NONE);
    }

    /**
     * Static, unlike a usual data-class copy: both values must be given and each is null-checked.
     */
    public static ChatComposerState copy(ComposerMode composerMode, DisplayMode displayMode) {
        Intrinsics.checkNotNullParameter(composerMode, "mode");
        Intrinsics.checkNotNullParameter(displayMode, "panel");
        return new ChatComposerState(composerMode, displayMode);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatComposerState)) {
            return false;
        }
        ChatComposerState chatComposerState = (ChatComposerState) obj;
        return this.mode == chatComposerState.mode && this.panel == chatComposerState.panel;
    }

    public final int hashCode() {
        // Panel's hash plus 31 times mode's hash, over the same two fields that equals compares.
        return this.panel.hashCode() + (this.mode.hashCode() * 31);
    }

    /**
     * Keeps the current mode and sets panel to NONE; a state already without a panel gets back an
     * equal but new object.
     */
    public final ChatComposerState withoutPanel() {
        return copy(this.mode, DisplayMode.NONE);
    }

    /**
     * Both arguments are null-checked, which lets equals and hashCode dereference mode and panel
     * without checks.
     */
    public ChatComposerState(ComposerMode composerMode, DisplayMode displayMode) {
        Intrinsics.checkNotNullParameter(composerMode, "mode");
        Intrinsics.checkNotNullParameter(displayMode, "panel");
        this.mode = composerMode;
        this.panel = displayMode;
    }

    public final String toString() {
        return "ChatComposerState(mode=" + this.mode + ", panel=" + this.panel + ")";
    }
}
