package jalrorio;

public class ComboKey {
}
