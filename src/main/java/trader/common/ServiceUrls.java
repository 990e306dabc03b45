package trader.common;

public class ServiceUrls {
}
