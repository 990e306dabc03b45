package trader.common;

public class BookFeed {
}
