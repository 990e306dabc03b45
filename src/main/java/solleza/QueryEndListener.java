package solleza;

public class QueryEndListener {
}
