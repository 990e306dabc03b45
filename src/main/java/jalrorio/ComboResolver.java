package jalrorio;

public class ComboResolver {
}
