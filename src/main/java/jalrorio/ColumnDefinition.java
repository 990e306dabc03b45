package jalrorio;

public class ColumnDefinition {
}
