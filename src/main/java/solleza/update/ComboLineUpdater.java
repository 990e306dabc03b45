package solleza.update;

public class ComboLineUpdater {
}
