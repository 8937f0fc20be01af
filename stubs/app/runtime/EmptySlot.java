/* Stand-in for the type of Compose's Composer.Empty, the mark of an empty slot, under the name some callers use. */
package app.runtime;

public class EmptySlot {
}
