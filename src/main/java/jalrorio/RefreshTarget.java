package jalrorio;

public class RefreshTarget {
}
