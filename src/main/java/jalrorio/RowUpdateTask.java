package jalrorio;

public class RowUpdateTask {
}
