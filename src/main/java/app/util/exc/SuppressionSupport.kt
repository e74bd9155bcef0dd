/*
 * Attaches suppressed exceptions through Throwable's addSuppressed method, which is looked up by
 * reflection, and also hands out a Random; both methods are open so subclasses can replace them.
 */
package app.util.exc

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressionSupport {

  // Throwable methods looked up by reflection
  private object ThrowableMethods {
    /**
     * The lookup runs once, on first access to this object; each field stays null if no matching
     * public method exists.
     */
    @JvmField
    val addSuppressedMethod: Method?
    @JvmField
    val getSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod = methods.find { method ->
        method.name == "addSuppressed"
            && method.parameterTypes.singleOrNull() == Throwable::class.java
      }
      getSuppressedMethod = methods.find { method ->
        method.name == "getSuppressed"
      }
    }
  }

  open fun addSuppressed(
    cause: Throwable,
    exception: Throwable
  ) {
    // Does nothing when the method was not found; an exception thrown by addSuppressed itself
    // arrives wrapped in InvocationTargetException.
    ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  /**
   * Returns the shared Random.Default instance rather than a new generator.
   */
  open fun newRandom(): Random {
    return Random.Default
  }

}
