/* A save with its target; the mask leaves the fields whose bit is set at their defaults. */
package model;

public final class SaveRequest {
    public final SaveTarget target;
    public final Object first;
    public final Object second;

    public SaveRequest(SaveTarget target, Object first, Object second, int mask) {
        this.target = target;
        this.first = (mask & 2) != 0 ? null : first;
        this.second = (mask & 4) != 0 ? null : second;
    }
}
