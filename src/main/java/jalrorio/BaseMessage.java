package jalrorio;

public class BaseMessage {
}
