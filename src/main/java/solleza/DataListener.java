package solleza;

public class DataListener {
}
