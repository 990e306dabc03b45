package jalrorio;

public class ColumnTable {
}
