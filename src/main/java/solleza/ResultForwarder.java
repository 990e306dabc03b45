package solleza;

public class ResultForwarder {
}
