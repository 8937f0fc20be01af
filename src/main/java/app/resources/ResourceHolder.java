package app.resources;

import kotlin.jvm.functions.Function0;

/** Holds a resource: onRelease releases it. */
public final class ResourceHolder {
    public final Function0 onRelease;

    public ResourceHolder(Function0 onRelease) {
        this.onRelease = onRelease;
    }
}
