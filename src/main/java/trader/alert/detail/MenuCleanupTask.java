package trader.alert.detail;

public class MenuCleanupTask {
}
