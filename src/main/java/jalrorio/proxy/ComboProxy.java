package jalrorio.proxy;

public class ComboProxy {
}
