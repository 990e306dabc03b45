package trader.alert.wizard;

public class Filter {
}
