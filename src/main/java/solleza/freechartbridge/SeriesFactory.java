package solleza.freechartbridge;

public class SeriesFactory {
}
