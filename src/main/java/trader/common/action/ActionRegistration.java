package trader.common.action;

public class ActionRegistration {
}
