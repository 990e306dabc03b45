/*
 * A base class for editors that wrap one Swing component and the field it edits, exposing both
 * through final getters. It also holds a global debug flag, which the range editors read, and a
 * static helper that returns a company ratio's value for a token.
 */
package scanner.filter.ui;

import javax.swing.JComponent;

import feature.company.ratios.CompanyRatio;

import jutils.ToolbarSettings;

import scanner.filter.AbstractField;

public abstract class BaseFilterEditor implements FilterEditor {

  public static boolean debugFlag;

  private final JComponent component;
  private final AbstractField field;

  public BaseFilterEditor( JComponent component, AbstractField field) {
    this.component = component;
    this.field = field;
  }

  public final JComponent getComponent() {
    return component;
  }

  public final AbstractField getField() {
    return field;
  }

  // value of the company ratio matching the token, or null
  public static String lookupRatio( String token) {
    // Outside debug mode, a blank token returns null without any lookup.
    if ( debugFlag == false && ToolbarSettings.isBlank( token) ) {
      return null;
    }

    CompanyRatio ratio = CompanyRatio.find( token);
    if ( debugFlag == false && ratio == null) {
      return null;
    }

    return ratio.getValue();
  }
}
