package solleza.xml;

public class QueryReply {
}
