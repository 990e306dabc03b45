package syvivio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import elrelin.Contract;
import elrelin.DefList;

/**
 * The product types the security definitions have named, each once, in the order they came.
 */
public class IbTypeList extends ArrayList {

   /** Adds the type of the id unless it is there; returns that type. */
   public synchronized IbType addType(String id) {
      IbType type = getType(id);
      if (type == null) {
         type = new IbType(id);
         add(type);
      }
      return type;
   }

   /**
    * Adds the types that the contracts name: for each contract with an IB type id, the types of
    * the comma-separated list given for that id. A mode (the types the session was granted in
    * its place) stands for every list; contracts whose id has no list add nothing.
    *
    * @param ibTypeIds the list of types by IB type id
    */
   public synchronized void assign(DefList contracts, Map ibTypeIds, String mode) {
      for (Iterator it = contracts.iterator(); it.hasNext();) {
         String id = ((Contract) it.next()).getIbTypeId();
         String list = id == null ? null : (String) ibTypeIds.get(id);
         if (list == null) {
            continue;
         }
         StringTokenizer types = new StringTokenizer(mode != null ? mode : list, ",");
         while (types.hasMoreTokens()) {
            String type = types.nextToken().trim();
            if (type.length() > 0) {
               addType(type);
            }
         }
      }
   }

   /** The type of the id; null when none has it. */
   public synchronized IbType getType(String id) {
      for (int i = 0; i < size(); i++) {
         IbType type = (IbType) get(i);
         if (type.getId().equals(id)) {
            return type;
         }
      }
      return null;
   }
}
