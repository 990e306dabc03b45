package solleza;

public class QueryIterator {
}
