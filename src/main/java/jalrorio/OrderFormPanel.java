package jalrorio;

public class OrderFormPanel {
}
