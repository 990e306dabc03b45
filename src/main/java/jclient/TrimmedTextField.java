/*
 * Text field using a TextDocument whose getText drops leading and trailing whitespace; setEnabled
 * only delegates to JTextField.
 */
package jclient;

import javax.swing.JTextField;

import trader.common.document.TextDocument;

class TrimmedTextField
  extends JTextField
{
  public TrimmedTextField()
  {
    setDocument(TextDocument.create());
  }

  @Override
  public String getText() {
    return super.getText().trim();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }
}
