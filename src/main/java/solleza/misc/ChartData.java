package solleza.misc;

public class ChartData {
}
