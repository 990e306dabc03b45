package jalrorio;

public interface CommissionListener {
}
