package jalrotor;

public class AccountField {
}
