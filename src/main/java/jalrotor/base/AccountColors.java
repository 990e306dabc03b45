package jalrotor.base;

public class AccountColors {
}
