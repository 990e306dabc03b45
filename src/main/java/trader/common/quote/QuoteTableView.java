package trader.common.quote;

public class QuoteTableView {
}
