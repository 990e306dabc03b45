package jalrorio;

public class ComboWindow {
}
