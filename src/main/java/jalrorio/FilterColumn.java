package jalrorio;

/**
 * One column of a leg table: the id of the leg field it shows, its header label and its width in
 * pixels.
 */
public class FilterColumn {
    private final String name;
    private final String label;
    private final int width;

    public FilterColumn(String name, String label, int width) {
        this.name = name;
        this.label = label;
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public String toString() {
        return label;
    }
}
