package unnamed;

/**
 * Stand-in for the host camera app's option events of its options bar.
 */
public enum gqa {
    ASTRO_ON, ASTIMEONE, ASTIMETWO, ASTIMETHR, AFON, AFPL, GOOGLE_AWB_ON, GOOGLE_AWB_AUTO
}
