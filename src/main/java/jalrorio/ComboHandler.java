package jalrorio;

public class ComboHandler {
}
