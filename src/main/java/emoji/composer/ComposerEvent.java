package emoji.composer;

/** Something the composer tells its screen. */
public interface ComposerEvent {
}
