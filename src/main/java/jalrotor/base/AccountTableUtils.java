package jalrotor.base;

public class AccountTableUtils {
}
