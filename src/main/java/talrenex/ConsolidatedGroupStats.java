package talrenex;

import jutils.UpdateListener;

/**
 * The figures of a contract for a group with more accounts than the settings' limit: instead of
 * visiting each account, it reads the one position that is kept under the group's name (the
 * group's consolidated position). Its figures are unknown (Double.MAX_VALUE) while there is none.
 */
class ConsolidatedGroupStats implements ExecColumnType {

    private final GroupedExecStats owner;

    ConsolidatedGroupStats(GroupedExecStats owner) {
        this.owner = owner;
    }

    private ContractPosition getPosition() {
        return GroupedExecStats.clientOf(this.owner).getRefreshOwner()
                .findPosition(GroupedExecStats.groupNameOf(this.owner), GroupedExecStats.idOf(this.owner));
    }

    public double getValue() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getValue();
    }

    public double getAmountFor(double size) {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getAmountFor(size);
    }

    public double getAmountSigned(double size, boolean isSell) {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getAmountSigned(size, isSell);
    }

    public double getMin() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getMin();
    }

    public double getMax() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getMax();
    }

    public double getAverage() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getAverage();
    }

    public double getLevel() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getLevel();
    }

    public boolean isActive() {
        ContractPosition position = getPosition();
        return position != null && position.isActive();
    }

    public double getScale() {
        ContractPosition position = getPosition();
        return position == null ? Double.MAX_VALUE : position.getScale();
    }

    public void setListener(UpdateListener listener) {
        ContractPosition position = getPosition();
        if (position != null) {
            position.setListener(listener);
        }
    }
}
