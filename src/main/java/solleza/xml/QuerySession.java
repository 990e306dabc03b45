package solleza.xml;

public class QuerySession {
}
