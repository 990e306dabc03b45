package solleza.update;

public class ComboBarUpdater {
}
