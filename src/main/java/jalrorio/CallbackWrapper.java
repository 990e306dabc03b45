package jalrorio;

public interface CallbackWrapper {
}
