package solleza;

public class MenuConfig {
}
