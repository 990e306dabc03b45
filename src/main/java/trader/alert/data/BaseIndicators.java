package trader.alert.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ib.support.indicator.InputDescriptor;

import solleza.indicator.IndicatorDescriptor;

/**
 * The base indicators of an indicator: the inputs that take another indicator's output. The
 * indicator settings page of the alert wizard shows one config for each; an indicator without
 * any has no page of settings there.
 */
public class BaseIndicators {

  private final List items;

  private BaseIndicators (List items) {
    this.items = items;
  }

  /** The base indicator inputs of the indicator, in input order; none for a null descriptor. */
  public static BaseIndicators forDescriptor (IndicatorDescriptor descriptor) {
    List items = new ArrayList();
    InputDescriptor[] inputs = descriptor == null ? null : descriptor.getInputDescriptors();
    if (inputs != null) {
      for (int i = 0; i < inputs.length; i++) {
        if (inputs[i].isIndicator())
          items.add(inputs[i]);
      }
    }
    return new BaseIndicators(items);
  }

  /** The InputDescriptors of the base indicators. */
  public List getItems () {
    return Collections.unmodifiableList(items);
  }
}
