package jalrorio;

public interface ComboTarget {
}
