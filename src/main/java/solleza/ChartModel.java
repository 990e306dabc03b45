package solleza;

public class ChartModel {
}
