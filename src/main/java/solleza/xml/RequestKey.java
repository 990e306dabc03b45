package solleza.xml;

public class RequestKey {
}
