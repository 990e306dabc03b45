package jalrorio;

public class ComboPanel {
}
