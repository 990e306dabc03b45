package jalrorio.proxy;

public class NoFilterCallback {
}
