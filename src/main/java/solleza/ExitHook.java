package solleza;

public class ExitHook {
}
