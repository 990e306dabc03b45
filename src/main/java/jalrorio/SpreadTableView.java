package jalrorio;

public class SpreadTableView {
}
