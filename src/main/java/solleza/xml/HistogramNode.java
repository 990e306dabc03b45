package solleza.xml;

public class HistogramNode {
}
