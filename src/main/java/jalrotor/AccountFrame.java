package jalrotor;

public class AccountFrame {
}
