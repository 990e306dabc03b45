package solleza;

public class RefreshHook {
}
