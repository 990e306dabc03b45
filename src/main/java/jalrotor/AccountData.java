package jalrotor;

public class AccountData {
}
