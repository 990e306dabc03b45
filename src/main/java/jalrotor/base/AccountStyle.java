package jalrotor.base;

public class AccountStyle {
}
