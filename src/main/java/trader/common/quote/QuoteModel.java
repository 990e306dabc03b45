package trader.common.quote;

public class QuoteModel {
}
