package feature.slb;

import talrenex.Execution;
import talrenex.ExecActivity;

class SlbPriceFilter extends ExecActivity {
  SlbPriceFilter(final SlbPanel panel) {
    m_panel = panel;
  }

  @Override
  public boolean matches(final Execution price) {
    // Matching is delegated to what SlbPanel.slbPanelOf returns for this panel.
    return SlbPanel.slbPanelOf(m_panel).a(price);
  }

  private final SlbPanel m_panel;
}
