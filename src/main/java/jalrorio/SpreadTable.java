package jalrorio;

public class SpreadTable {
}
