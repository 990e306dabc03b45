package jalrotor;

public class AccountType {
}
