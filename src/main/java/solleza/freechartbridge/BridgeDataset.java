package solleza.freechartbridge;

public class BridgeDataset {
}
