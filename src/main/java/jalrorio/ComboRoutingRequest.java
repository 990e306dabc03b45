package jalrorio;

public class ComboRoutingRequest {
}
