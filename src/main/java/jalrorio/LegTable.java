package jalrorio;

public class LegTable {
}
