package jalrorio;

public class ComboEditor {
}
