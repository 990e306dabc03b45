package solleza.xml;

public class EntryList {
}
