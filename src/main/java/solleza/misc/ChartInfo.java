package solleza.misc;

public class ChartInfo {
}
