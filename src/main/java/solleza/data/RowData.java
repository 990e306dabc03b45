package solleza.data;

public interface RowData {
}
