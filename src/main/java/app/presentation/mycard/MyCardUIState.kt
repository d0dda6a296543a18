package app.presentation.mycard

/**
 * Contains the state presented by [MyCardScreen].
 */
data class MyCardUIState(
  val status: MyCardStatus = MyCardStatus.Idle,
)
