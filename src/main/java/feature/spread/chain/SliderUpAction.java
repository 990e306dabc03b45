package feature.spread.chain;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import veldaren.PersistentSlider;

import trader.action.TradeAction;

/**
 * Button beside the chain panel's slider that moves it one step up.
 */
class SliderUpAction extends TradeAction
{
    final ChainPanel owner;

    SliderUpAction(ChainPanel owner, Icon icon)
    {
        super("", icon);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e)
    {
        PersistentSlider slider = ChainPanel.getSlider(owner);
        slider.setValue(slider.getValue() + 1);
    }
}
