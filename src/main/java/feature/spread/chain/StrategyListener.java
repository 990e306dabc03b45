package feature.spread.chain;

import feature.spread.strategy.OptionLabel;

import javax.swing.JPanel;

/**
 * Places the chain labels of the chain panel's strategy: each label goes into the panel as a row
 * of the chain panel, and the slider is shown once there are rows.
 */
class StrategyListener
      implements ChainConsumer
{
    final ChainPanel owner;

    StrategyListener(ChainPanel owner)
    {
        this.owner = owner;
    }

    public void attach(JPanel panel, OptionLabel label)
    {
        panel.add(label.getComponent());
        ChainPanel.getRows(owner).add(label);
        ChainPanel.attachBottom(owner);
        label.setValue(ChainPanel.getSlider(owner).getValue());
    }
}
