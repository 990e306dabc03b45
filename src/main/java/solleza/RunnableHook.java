package solleza;

public class RunnableHook {
}
