package jalrorio;

public class FilterNode {
}
