package jalrorio;

public class OptionSetContext {
}
