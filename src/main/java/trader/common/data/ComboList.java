package trader.common.data;

public class ComboList {
}
