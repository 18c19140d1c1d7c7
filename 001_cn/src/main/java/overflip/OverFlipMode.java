package overflip;

/**
 * What the flip view shows when the user pulls past its first or last page.
 */
public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
