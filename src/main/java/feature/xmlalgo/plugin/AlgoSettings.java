package feature.xmlalgo.plugin;

/**
 * The algo preset an order form has chosen, as a text: null while the form has chosen none (the
 * default preset), empty for the preset without a text of its own, else the preset's text.
 */
public class AlgoSettings {

  private String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
