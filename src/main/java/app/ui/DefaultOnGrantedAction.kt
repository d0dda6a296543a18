/*
 * Does nothing on grant; it is PermissionHandler's default success callback.
 */
package app.ui

internal object DefaultOnGrantedAction : () -> Unit {
    override fun invoke() {}
}
