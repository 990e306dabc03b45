package trader.common;

public class Servers {
}
