package feature.description;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;

/**
 * A factory for creating <code>View</code> elements that render
 * the rich text of a description.
 *
 */
class DescriptionViewFactory implements ViewFactory {

  /** the owning view context */
  final ViewContext owner;

  /** a fallback view factory */
  private final ViewFactory fallback;

  /** public constructor */
  public DescriptionViewFactory(ViewContext owner, ViewFactory fallback) {
    this.owner = owner;
    this.fallback = fallback;
  }

  public View create(Element elem) {
    // unrecognized Content tag
    Object tagref = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
    // Elements with no HTML.Tag name are left to the fallback factory.
    if (!(tagref instanceof HTML.Tag)) {
      return fallback.create(elem);
    }

    // special icon tag
    HTML.Tag tag = (HTML.Tag) tagref;
    // display icon
    if (tag == HTML.Tag.IMG) {
      String type = (String) elem.getAttributes().getAttribute(HTML.Attribute.SRC);
      // Width and height come from the element attributes through parseLength.
      final int width = ViewContext.parseLength(owner, (String) elem.getAttributes()
          .getAttribute(HTML.Attribute.WIDTH));
      final int height = ViewContext.parseLength(owner, (String) elem.getAttributes()
          .getAttribute(HTML.Attribute.HEIGHT));

      // Help and info share HELP_ICON. The parsed height is ignored for icons; the last argument
      // is 0 for help and info and 3 for url.
      if ("help".equals(type))
        return new IconView(elem, IconCatalog.HELP_ICON, ViewContext.getRenderer(owner),
            width, 0);
      if ("url".equals(type))
        return new IconView(elem, IconCatalog.URL_ICON, ViewContext.getRenderer(owner),
            width, 3);
      if ("info".equals(type))
        return new IconView(elem, IconCatalog.HELP_ICON, ViewContext.getRenderer(owner),
            width, 0);

      // not a supported icon element
      if (!"custom".equals(type) || !(ViewContext.getRenderer(owner) instanceof Renderer))
        return fallback.create(elem);

      // sanitized name of the hotspot element
      final String name = AdjustmentSettings.sanitizeName
          ((String) elem.getAttributes().getAttribute(HTML.Attribute.NAME));
      // return the view for this hotspot element
      return new HotspotView(elem, name, (Renderer) ViewContext.getRenderer(owner), width, height);
    }

    // unsupported Content tag
    else {
      // Every tag other than IMG goes to the fallback.
      return fallback.create(elem);
    }
  }

}
