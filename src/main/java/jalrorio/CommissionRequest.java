package jalrorio;

public class CommissionRequest {
}
