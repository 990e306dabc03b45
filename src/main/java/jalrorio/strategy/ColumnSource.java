package jalrorio.strategy;

public class ColumnSource {
}
