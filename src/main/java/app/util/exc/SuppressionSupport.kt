package app.util.exc

import java.lang.reflect.Method
import kotlin.collections.n_2
import kotlin.random.b_2
import kotlin.random.d_2

open class SuppressionSupport {

  // Throwable methods looked up by reflection
  private object ThrowableMethods {
    /**
     * Resolved once, when this object is first used. Each stays null if no matching method exists.
     */
    @JvmField
    val addSuppressedMethod: Method?
    @JvmField
    val getSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod = methods.find { method ->
        method.name == "addSuppressed"
            && n_2.W0(method.parameterTypes) == Throwable::class.java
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
    // If the lookup found nothing, this does nothing and the exception is not recorded.
    ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  open fun newRandom(): d_2 {
    return b_2()
  }

}
