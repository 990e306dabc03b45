package solleza.xml;

public class HistoryEntry {
}
