package jalrorio;

public class OrderStatusCondition {
}
