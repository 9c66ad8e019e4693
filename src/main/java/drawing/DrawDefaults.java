/*
 * Keeps one shared DensityValues whose two constructor values are both 1.0F.
 */
package drawing;

import unit.DensityValues;

public abstract class DrawDefaults {
   public static final DensityValues defaultScale;

   static {
      defaultScale = new DensityValues(1.0F, 1.0F);
   }
}
