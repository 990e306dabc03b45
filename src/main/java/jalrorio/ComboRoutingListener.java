package jalrorio;

public interface ComboRoutingListener {
}
