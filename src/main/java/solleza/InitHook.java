package solleza;

public class InitHook {
}
