package jalrotor.base;

public class AccountViewPanel {
}
