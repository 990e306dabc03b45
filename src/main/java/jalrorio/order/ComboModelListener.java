package jalrorio.order;

public interface ComboModelListener {
}
