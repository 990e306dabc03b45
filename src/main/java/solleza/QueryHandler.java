package solleza;

public interface QueryHandler {
}
