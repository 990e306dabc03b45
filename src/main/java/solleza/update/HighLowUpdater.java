package solleza.update;

public class HighLowUpdater {
}
