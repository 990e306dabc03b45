package jalrorio;

public interface Listener {
}
