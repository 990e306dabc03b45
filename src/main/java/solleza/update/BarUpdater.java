package solleza.update;

public class BarUpdater {
}
