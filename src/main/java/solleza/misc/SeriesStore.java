package solleza.misc;

public interface SeriesStore {
}
