package jalrorio;

public class ComboActionListener {
}
