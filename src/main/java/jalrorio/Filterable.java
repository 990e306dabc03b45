package jalrorio;

public interface Filterable {
}
