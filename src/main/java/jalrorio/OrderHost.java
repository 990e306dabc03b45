package jalrorio;

public class OrderHost {
}
