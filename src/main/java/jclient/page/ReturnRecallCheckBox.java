package jclient.page;

import feature.slb.ReturnRecallStatusEnum;

import javax.swing.JCheckBox;

import talrenex.Execution;

@SuppressWarnings("serial")
public class ReturnRecallCheckBox extends JCheckBox
{
    private final ReturnRecallStatusEnum status;

    public ReturnRecallStatusEnum getStatus()
    {
        return status;
    }

    /**
     * Creates a new {@link ReturnRecallCheckBox}.
     *
     * @param status the {@link ReturnRecallStatusEnum} of this check box
     */
    public ReturnRecallCheckBox(ReturnRecallStatusEnum status)
    {
        // The label comes from the status, so each box shows its own status text.
        super(status.displayString());
        this.status = status;
    }

    /**
     * @return true if this check box is selected and its return recall status enum value accepts the given {@link Execution}.
     */
    public boolean matches(Execution execution)
    {
        // An unchecked box never matches, and its status filter is then not consulted.
        return isSelected() ? status.accept(execution) : false;
    }
}
