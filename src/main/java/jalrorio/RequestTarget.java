package jalrorio;

public interface RequestTarget {
}
