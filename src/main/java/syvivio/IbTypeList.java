package syvivio;

import java.util.ArrayList;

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
