package solleza;

public class ResultHandler {
}
