package solleza;

public class ChartClearTask {
}
