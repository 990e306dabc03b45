package jalrotor.base;

public class TooltipGuard {
}
