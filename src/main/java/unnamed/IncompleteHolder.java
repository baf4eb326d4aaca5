/*
 * Wraps one kotlinx.coroutines Incomplete value in a final field.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

public final class IncompleteHolder {
   public final Incomplete state;

   public IncompleteHolder(Incomplete state) {
      super();
      this.state = state;
   }
}
