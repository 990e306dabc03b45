package jalrorio;

public interface BestComboListener {
}
