package unnamed;

/**
 * Stand-in for the host camera app's option types of its options bar.
 */
public enum gpz {
    ASTRO, ATIME, FRAME, GOOGLE_AWB
}
