package jalrotor;

public class ColumnFilter {
}
