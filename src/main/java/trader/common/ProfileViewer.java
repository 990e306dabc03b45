package trader.common;

public class ProfileViewer {
}
