package solleza;

public class ReplyHandler {
}
