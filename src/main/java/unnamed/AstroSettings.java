package unnamed;

/**
 * The astro setting: the host sets ASTROON while astro is on and clears it to null when it is off.
 */
public class AstroSettings {
    public static Object ASTROON;
}
