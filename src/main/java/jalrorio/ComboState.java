package jalrorio;

public class ComboState {
}
