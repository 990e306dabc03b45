package trader.common;

public class TreeIterator {
}
