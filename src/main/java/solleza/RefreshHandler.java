package solleza;

public class RefreshHandler {
}
