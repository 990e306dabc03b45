package solleza.misc;

public class SeriesKey {
}
