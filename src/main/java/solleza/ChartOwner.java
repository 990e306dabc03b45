package solleza;

public class ChartOwner {
}
