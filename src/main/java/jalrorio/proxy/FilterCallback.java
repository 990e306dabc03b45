package jalrorio.proxy;

public interface FilterCallback {
}
