package solleza.xml;

public class QueryBuilder {
}
