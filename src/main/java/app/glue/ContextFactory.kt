/*
 * Holds one source chosen by the constructor, and b() always treats it as a ContextProvider. b()
 * wraps the context it provides in a new Record on each call. Other sources make b() throw
 * ClassCastException.
 */
package app.glue

import app.repository.PaymentRepository
import app.repository.TheaterRepository
import app.repository.UserRepository
import java.util.ArrayList

class ContextFactory : wh.u_2 {

  @JvmField
  val source: Any

  constructor(provider: ContextProvider) {
    source = provider
  }

  constructor(userRepository: UserRepository) {
    source = userRepository
  }

  constructor(bundlesRepository: PaymentRepository) {
    source = bundlesRepository
  }

  constructor(list: ArrayList<*>?) {
    val nonNull = list ?: ArrayList<Any?>(0)

    // Copies the elements, so later changes to the caller's list do not affect this one. A null
    // list gives an empty one.
    source = ArrayList<Any?>(nonNull)
  }

  constructor(repository: TheaterRepository) {
    source = repository
  }

  override fun b(): Any {
    val s = source as wh.u_2
    val provider = s as ContextProvider

    val context = provider.provideContext()
    val r = Record(context)

    return r
  }

}
