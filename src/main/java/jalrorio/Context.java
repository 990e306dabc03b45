package jalrorio;

public class Context {
}
