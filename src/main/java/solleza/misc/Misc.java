package solleza.misc;

public class Misc {
}
