package solleza;

public class RefreshCallback {
}
