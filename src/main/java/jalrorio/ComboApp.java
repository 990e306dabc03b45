package jalrorio;

public class ComboApp {
}
