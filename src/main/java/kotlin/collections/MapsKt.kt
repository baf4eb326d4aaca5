/*
 * Offers map helpers as JVM static methods on the companion of MapsKt, typed with Any? keys and
 * values. Each method passes its arguments unchanged to MapBuilderFunctions, MapFunctions or
 * MapWithDefaultFunctions and returns their result. It holds no state, so nothing depends on call
 * order.
 */
package kotlin.collections

import java.util.SortedMap
import kotlin.sequences.Sequence
import unnamed.MapBuilderFunctions
import unnamed.MapFunctions
import unnamed.MapWithDefaultFunctions
import unnamed.MapsKtBase

// Facade whose static helpers forward to the classes that implement them.
class MapsKt : MapsKtBase() {
    companion object {
        @JvmStatic
        fun build(map: Map<Any?, Any?>): Map<Any?, Any?> = MapBuilderFunctions.build(map)

        @JvmStatic
        fun createMapBuilder(size: Int): Map<Any?, Any?> = MapBuilderFunctions.createMapBuilder(size)

        @JvmStatic
        fun emptyMap(): Map<Any?, Any?> = MapFunctions.emptyMap()

        @JvmStatic
        fun getValue(map: Map<Any?, Any?>, key: Any?): Any? = MapFunctions.getValue(map, key)

        @JvmStatic
        fun hashMapOf(vararg pairs: Pair<Any?, Any?>): HashMap<Any?, Any?> = MapFunctions.hashMapOf(*pairs)

        @JvmStatic
        fun mapCapacity(size: Int): Int = MapBuilderFunctions.mapCapacity(size)

        /**
         * This single-pair overload goes to MapBuilderFunctions, while the vararg mapOf further
         * down goes to MapFunctions.
         */
        @JvmStatic
        fun mapOf(pair: Pair<Any?, Any?>): Map<Any?, Any?> = MapBuilderFunctions.mapOf(pair)

        /**
         * The declared return type is read-only Map, even though the delegate's name suggests a
         * mutable one, so callers need a cast to mutate it. toMutableMap below is declared the
         * same way.
         */
        @JvmStatic
        fun mutableMapOf(vararg pairs: Pair<Any?, Any?>): Map<Any?, Any?> = MapFunctions.mutableMapOf(*pairs)

        @JvmStatic
        fun plus(map: Map<Any?, Any?>, other: Map<Any?, Any?>): Map<Any?, Any?> = MapFunctions.plus(map, other)

        /**
         * There are four toMap overloads, taking an iterable, an iterable plus a map, a map, or a
         * sequence. All of them forward to MapFunctions.
         */
        @JvmStatic
        fun toMap(iterable: Iterable<Pair<Any?, Any?>>): Map<Any?, Any?> = MapFunctions.toMap(iterable)

        @JvmStatic
        fun toMutableMap(map: Map<Any?, Any?>): Map<Any?, Any?> = MapFunctions.toMutableMap(map)

        @JvmStatic
        fun toSortedMap(map: Map<Any?, Any?>): SortedMap<Any?, Any?> = MapBuilderFunctions.toSortedMap(map)

        /**
         * The default function receives the missing key and returns the value to use. The delegate
         * alone decides how that value is applied.
         */
        @JvmStatic
        fun withDefaultMutable(map: Map<Any?, Any?>, function: (Any?) -> Any?): Map<Any?, Any?> =
            MapWithDefaultFunctions.withDefaultMutable(map, function)

        @JvmStatic
        fun mapOf(vararg pairs: Pair<Any?, Any?>): Map<Any?, Any?> = MapFunctions.mapOf(*pairs)

        @JvmStatic
        fun toMap(iterable: Iterable<Pair<Any?, Any?>>, map: Map<Any?, Any?>): Map<Any?, Any?> =
            MapFunctions.toMap(iterable, map)

        @JvmStatic
        fun toMap(map: Map<Any?, Any?>): Map<Any?, Any?> = MapFunctions.toMap(map)

        @JvmStatic
        fun toMap(sequence: Sequence<Pair<Any?, Any?>>): Map<Any?, Any?> = MapFunctions.toMap(sequence)
    }
}
