package jalrorio;

public class BuySellBox {
}
