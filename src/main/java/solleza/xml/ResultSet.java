package solleza.xml;

public class ResultSet {
}
