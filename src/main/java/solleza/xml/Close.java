package solleza.xml;

public class Close {
}
