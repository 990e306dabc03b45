package trader.alert;

public class TabVisitor {
}
