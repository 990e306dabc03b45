package jalrorio;

public class LegSelector {
}
