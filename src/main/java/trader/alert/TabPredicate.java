package trader.alert;

public class TabPredicate {
}
