/*
 * A custom FIX message describing a ticket: the value 73 under 6040, the ticket id under both 41
 * and 11, and the account under 1. While FieldSource.flag is 0, clearing intent, clearing account
 * and clearing firm code follow under 6639, 440 and 439, but only for tickets with clearing. The
 * extended tag is written last under 6506 whenever the ticket has one, with or without clearing.
 */
package feature.blotter;

import jclient.Order;

import jfix.CustomMessage;

public class TicketFixFields  extends CustomMessage {

  private Order ticket;

  public TicketFixFields(Order ticket2) {
    this.ticket = ticket2;
  }

  @Override
  public void appendTo(StringBuffer buffer) {
    appendField(buffer, 6040, 73);
    appendField(buffer, 41, this.ticket.getTicketId());
    appendField(buffer, 11, this.ticket.getTicketId());
    appendField(buffer, 1, this.ticket.getAccount());
    boolean hasClearing = this.ticket.hasClearing();
    if (FieldSource.flag == 0) {
      if (hasClearing) {
        appendField(buffer, 6639, this.ticket.getClearingIntent());
        appendField(buffer, 440, this.ticket.getClearingAccount());
        appendField(buffer, 439, this.ticket.getClearingFirm()
            .getCode());
        if(!this.ticket.hasExtendedTag()) {
          return;
        }
        appendField(buffer, 6506, ticket.getAttributes().getExtendedTag());
        return;
      } else {
        if (!ticket.hasExtendedTag()) {
          return;
        }
      }
    } else if (!hasClearing) {
      return;
    }
    // Reached only by the non-zero flag path, once the ticket has clearing.
    appendField(buffer, 6506, ticket.getAttributes().getExtendedTag());
  }
}
