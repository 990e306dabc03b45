package jalrotor.summary;

public class AccountListListener {
}
