/*
 * Offers set helpers as JVM static methods on the companion of SetsKt. Each one forwards its
 * arguments to SetBuilderFunctions or SetFunctions, or to SetsKtBase for plus, and keeps no state.
 */
package kotlin.collections

import unnamed.SetBuilderFunctions
import unnamed.SetFunctions
import unnamed.SetsKtBase

// Facade whose static helpers forward to the classes that implement them.
class SetsKt : SetsKtBase() {
    companion object {
        @JvmStatic
        fun build(set: Set<Any?>): Set<Any?> = SetBuilderFunctions.build(set)

        @JvmStatic
        fun createSetBuilder(size: Int): Set<Any?> = SetBuilderFunctions.createSetBuilder(size)

        @JvmStatic
        fun emptySet(): Set<Any?> = SetFunctions.emptySet()

        @JvmStatic
        fun optimizeReadOnlySet(set: Set<Any?>): Set<Any?> = SetFunctions.optimizeReadOnlySet(set)

        /**
         * Unlike its neighbours, plus calls the static member of the superclass rather than a
         * separate helper class.
         */
        @JvmStatic
        fun plus(set: Set<Any?>, iterable: Iterable<Any?>): Set<Any?> = SetsKtBase.plus(set, iterable)

        @JvmStatic
        fun setOf(element: Any?): Set<Any?> = SetBuilderFunctions.setOf(element)
    }
}
