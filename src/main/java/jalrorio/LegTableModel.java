package jalrorio;

public class LegTableModel {
}
