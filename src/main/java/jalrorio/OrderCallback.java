package jalrorio;

public interface OrderCallback {
}
