package jalrotor;

public class AccountFrameInitializer {
}
