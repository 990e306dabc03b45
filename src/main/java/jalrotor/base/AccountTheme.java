package jalrotor.base;

public class AccountTheme {
}
