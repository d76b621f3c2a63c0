package unnamed;

/**
 * Stand-in for the host camera app's flag for its own zoom fix, which the host sets.
 */
public class pak {
    public static pak b = new pak();

    public boolean sabreFix;

    public boolean SabreFix() {
        return sabreFix;
    }
}
