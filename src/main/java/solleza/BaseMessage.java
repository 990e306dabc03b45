package solleza;

public class BaseMessage {
}
