package jalrorio.proxy;

public class ProxyBase {
}
