package jalrorio;

public class FilterColumn {
}
