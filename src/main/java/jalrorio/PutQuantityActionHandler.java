package jalrorio;

public class PutQuantityActionHandler {
}
