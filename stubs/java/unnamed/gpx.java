package unnamed;

/**
 * Stand-in for an option of the host camera app's options bar: a() gives its type.
 */
public class gpx {
    private final gpz type;

    public gpx(gpz type) {
        this.type = type;
    }

    public gpz a() {
        return type;
    }
}
