package jalrorio;

public class ForwardTarget {
}
