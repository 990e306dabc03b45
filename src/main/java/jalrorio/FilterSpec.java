package jalrorio;

public class FilterSpec {
}
