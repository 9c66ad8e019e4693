/*
 * Joins the characters at i and i + 1 into one int, the first shifted left seven bits.
 */
package punycode;

import codec.TaskCloseView;

public abstract class CharPairs {
   public static final TaskCloseView codec = new TaskCloseView(6);

   public static final int readCharPair(int i, String str) {
      return str.charAt(i + 1) + (str.charAt(i) << 7);
   }
}
