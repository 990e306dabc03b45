package trader.common.ui;

public class TraderTable {
}
