package jalrorio;

public class FilterModel {
}
