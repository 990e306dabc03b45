package jclient;

import java.util.ArrayList;

/**
 * The order pages of the session, in the order they were opened.
 */
public class OrderDataList extends ArrayList<OrderData> {
}
