package solleza.misc;

public class TimeSeriesBase {
}
