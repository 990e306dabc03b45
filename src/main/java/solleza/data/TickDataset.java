package solleza.data;

public class TickDataset {
}
