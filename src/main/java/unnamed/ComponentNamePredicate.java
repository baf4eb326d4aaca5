package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
   public final ComponentName componentName;

   public ComponentNamePredicate(ComponentName componentName) {
      super();
      this.componentName = componentName;
   }

   /**
    * and, negate and or go through Predicate's default methods, so this class only has to supply test.
    */
   @Override
   public Predicate and(Predicate predicate) {
      return Predicate.super.and(predicate);
   }

   /**
    * The value is cast to ComponentName, so any other type throws ClassCastException; a null value
    * gives false.
    */
   @Override
   public final boolean test(Object value) {
      return this.componentName.equals((ComponentName)value);
   }

   @Override
   public Predicate negate() {
      return Predicate.super.negate();
   }

   @Override
   public Predicate or(Predicate predicate) {
      return Predicate.super.or(predicate);
   }
}
