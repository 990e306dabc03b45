package trader.common;

public class AccountState {
}
