package jutils;

/** The tag message dialogs of MessageBox under the name that the code here uses. */
public class MessageDialogs extends MessageBox {
}
