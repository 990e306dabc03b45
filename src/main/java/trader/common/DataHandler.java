package trader.common;

public class DataHandler {
}
