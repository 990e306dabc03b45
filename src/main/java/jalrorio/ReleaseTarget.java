package jalrorio;

public class ReleaseTarget {
}
