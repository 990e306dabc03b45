package jalrorio;

public class ComboOrder {
}
