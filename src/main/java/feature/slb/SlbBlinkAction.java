package feature.slb;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class SlbBlinkAction extends TradeAction {
  final SlbConfig config;
  final SlbBlinkType blinkType;

  SlbBlinkAction(final SlbBlinkType type, final String title, final SlbConfig config) {
    super(title);

    this.blinkType = type;
    this.config = config;
  }

  @Override
  public void a(ActionEvent e) {
    // Types not always available apply only when the SLB blink types flag is set. Otherwise the
    // click does nothing.
    if (!blinkType.isAlwaysAvailable() && !feature.messages.MessageFlags.SLB_BLINK_TYPES.isSet()) {
      return;
    }

    // The setting is taken, then the settings are saved.
    config.setBlinkOnRerate(blinkType);
    config.save();
  }
}
