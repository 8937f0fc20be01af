/* Where a save goes; null is the default place. */
package model;

public final class SaveTarget {
    public final Object place;

    public SaveTarget(Object place) {
        this.place = place;
    }
}
