package solleza.xml;

public class ChartRenderer {
}
