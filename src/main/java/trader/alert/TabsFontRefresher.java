package trader.alert;

public class TabsFontRefresher {
}
