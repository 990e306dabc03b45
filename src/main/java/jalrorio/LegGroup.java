package jalrorio;

public class LegGroup {
}
