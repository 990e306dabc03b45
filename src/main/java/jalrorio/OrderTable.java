package jalrorio;

public class OrderTable {
}
