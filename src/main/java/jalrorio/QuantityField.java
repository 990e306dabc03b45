package jalrorio;

public class QuantityField {
}
