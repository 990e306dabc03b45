package solleza.freechartbridge;

public class SeriesItem {
}
