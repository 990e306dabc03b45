package solleza.freechartbridge;

public class ChartBridge {
}
