package jalrorio;

public class ComboTableModel {
}
