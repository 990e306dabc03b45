package trader.alert.data.enums;

public class IndicatorPriceInput {
}
