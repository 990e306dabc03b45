package solleza.xml;

public interface QueryRequest {
}
