/*
 * Provides the "xn--" ACE prefix as bytes, Punycode bias adaptation, and the mapping from digit
 * values to basic code points.
 */
package punycode;

import bytes.ByteSequence;

import codec.TaskCloseView;

public abstract class Punycode {
   public static final ByteSequence acePrefix;

   static {
      ByteSequence shared = ByteSequence.DEFAULT;
      acePrefix = TaskCloseView.encode("xn--");
   }

   public static int adapt(int delta, int numPoints, boolean firstTime) {
      int scaled;
      if (firstTime) {
         scaled = delta / 700;
      } else {
         scaled = delta / 2;
      }

      // adapt divides by numPoints, so numPoints must not be zero. Traced example: adapt(10000, 2,
      // false) halves 10000 to 5000 and adds 5000 / 2 to get 7500. The loop divides once by 35 to
      // give 214 and adds 36. The result is 214 * 36 / 252 + 36 = 30 + 36 = 66.
      delta = scaled + scaled / numPoints;
      numPoints = 35;
      scaled = 0;

      while(true) {
         if (delta <= 35 * 13) {
            delta = delta * 36 / (delta + 38) + scaled;
            break;
         }

         delta /= numPoints;
         scaled += 36;
      }

      return delta;
   }

   public static int digitToBasic(int digit) {
      // Values 0 to 25 become 97 to 122 ('a' to 'z'), and 26 to 35 become 48 to 57 ('0' to '9').
      // Values of 36 and above throw IllegalStateException.
      if (digit < 26) {
         digit += 97;
      } else {
         if (digit >= 36) {
            throw new IllegalStateException(("unexpected digit: " + digit).toString());
         }

         digit += 22;
      }

      return digit;
   }
}
