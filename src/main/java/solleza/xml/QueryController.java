package solleza.xml;

public class QueryController {
}
