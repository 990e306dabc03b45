package solleza;

public class CloseHook {
}
