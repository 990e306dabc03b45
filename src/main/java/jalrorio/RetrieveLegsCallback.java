package jalrorio;

public class RetrieveLegsCallback {
}
