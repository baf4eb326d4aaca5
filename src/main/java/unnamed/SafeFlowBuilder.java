/*
 * A Flow whose collection runs the stored two-argument block with the collector and continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SafeFlowBuilder extends AbstractFlow {
   public final Function2 block;

   public SafeFlowBuilder(Function2 block) {
      super();
      this.block = block;
   }

   @Override
   public Object collectSafely(FlowCollector collector, Continuation continuation) {
      Object result = this.block.invoke(collector, continuation);
      // The suspension marker is passed through so the caller suspends; any other result is
      // replaced with Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
