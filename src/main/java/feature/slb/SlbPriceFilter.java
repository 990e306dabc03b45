package feature.slb;

import talrenex.Execution;
import talrenex.ExecActivity;

class SlbPriceFilter extends ExecActivity {
  SlbPriceFilter(final SlbContent panel) {
    m_panel = panel;
  }

  @Override
  public boolean matches(final Execution price) {
    // Matching is delegated to the panel's status boxes.
    return m_panel.matches(price);
  }

  private final SlbContent m_panel;
}
