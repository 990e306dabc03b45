package solleza;

public class HmdsSession {
}
