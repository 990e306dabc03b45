package solleza.freechartbridge;

public class BridgeSeries {
}
