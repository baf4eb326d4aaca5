/*
 * Adds two doubles as a DoubleBinaryOperator, for example as a sum reducer.
 */
package unnamed;

import java.util.function.DoubleBinaryOperator;

public final class DoubleSumOperator implements DoubleBinaryOperator {
   @Override
   public final double applyAsDouble(double left, double right) {
      return left + right;
   }
}
