package trader.common.data;

public class ComboEntry {
}
