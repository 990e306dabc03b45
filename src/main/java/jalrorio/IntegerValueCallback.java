package jalrorio;

public class IntegerValueCallback {
}
