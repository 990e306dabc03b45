package jalrorio;

public class FilterLabels {
}
