package feature.messages;

import ji18n.Language;

/**
 * Handles data dropped onto a target. The drop has a number of modes, which the user steps
 * through; a blocked target takes the drop only in the mode it starts in.
 */
public abstract class MoveData {

    private final int modeCount;
    private int mode;
    private Object target;
    private boolean blocked;

    protected MoveData(int transferMode, int modeCount) {
        this.modeCount = modeCount;
        this.mode = modeCount > 0 ? Math.floorMod(transferMode, modeCount) : 0;
    }

    /** Takes the dropped data; false if it was not accepted. */
    public abstract boolean handle(Object data);

    public int currentMode() {
        return mode;
    }

    /** Steps to the next mode, back to the first after the last; a blocked drop stays. */
    public int nextMode() {
        if (!blocked && modeCount > 0) {
            mode = (mode + 1) % modeCount;
        }
        return mode;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public boolean hasExistingChart() {
        return target != null;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getLabel() {
        return Language.get("Move");
    }
}
