package feature.slb;

import java.awt.event.ActionListener;

import ji18n.Language;

import jclient.page.ReturnRecallCheckBox;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import talrenex.Execution;

/**
 * State of an SLB return or recall: waiting for an answer, accepted or rejected.
 */
public enum ReturnRecallStatusEnum {
  UNANSWERED("Return_recall_unanswered") {
    @Override
    public boolean accept(Execution execution) {
      return execution.isSlbActionable();
    }
  },
  ACCEPTED("Return_recall_accepted") {
    @Override
    public boolean accept(Execution execution) {
      return execution.getSlbOrderType() == SLBOrderTypeEnum.REPRICE_ACCEPT;
    }
  },
  REJECTED("Return_recall_rejected") {
    @Override
    public boolean accept(Execution execution) {
      return execution.getSlbOrderType() == SLBOrderTypeEnum.REPRICE_REJECT;
    }
  };

  private final String m_key;

  private ReturnRecallStatusEnum(String key) {
    m_key = key;
  }

  /**
   * True when the execution is in this state.
   */
  public abstract boolean accept(Execution execution);

  public String displayString() {
    return Language.get(m_key);
  }

  /**
   * The text of the first state the execution is in; empty when it is in none.
   */
  public static String displayString(Execution execution) {
    if (execution == null) {
      return "";
    }
    ReturnRecallStatusEnum[] values = values();
    for (int i = 0; i < values.length; i++) {
      if (values[i].accept(execution)) {
        return values[i].displayString();
      }
    }
    return "";
  }

  public ReturnRecallCheckBox createCheckbox(ActionListener listener) {
    ReturnRecallCheckBox box = new ReturnRecallCheckBox(this);
    box.addActionListener(listener);
    return box;
  }
}
