package solleza.misc;

/**
 * The key a series is registered under; keys with the same id stand for the same series.
 */
public class SeriesKey {
    private final String id;

    public SeriesKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeriesKey && id.equals(((SeriesKey) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
