package solleza.freechartbridge;

public class SeriesSpec {
}
