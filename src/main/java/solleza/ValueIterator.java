package solleza;

public class ValueIterator {
}
