package solleza;

public class HmdsContext {
}
