package solleza.xml;

public class Tick {
}
