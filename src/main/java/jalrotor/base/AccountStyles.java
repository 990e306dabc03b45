package jalrotor.base;

public class AccountStyles {
}
