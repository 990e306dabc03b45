package jalrotor;

public class AccountPanel {
}
