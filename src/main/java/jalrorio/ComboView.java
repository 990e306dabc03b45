package jalrorio;

public class ComboView {
}
