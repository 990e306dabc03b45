package jalrorio;

public class DefContext {
}
