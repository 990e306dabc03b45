package solleza;

public class ChartContext {
}
