package jalrorio;

public class ComboLegs {
}
