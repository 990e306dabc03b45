package trader.alert.data;

public class SecurityFilter {
}
