package solleza.update;

public class FiveSecBarUpdater {
}
