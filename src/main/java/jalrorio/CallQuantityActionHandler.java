package jalrorio;

public class CallQuantityActionHandler {
}
