package trader.common.order;

public class MenuCleanupTask {
}
