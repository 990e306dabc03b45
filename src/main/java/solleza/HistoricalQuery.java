package solleza;

public class HistoricalQuery {
}
