package solleza.freechartbridge;

public interface IndicatorBridge {
}
