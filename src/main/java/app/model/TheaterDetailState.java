/*
 * Class implementing CallbackHub that declares no members of its own.
 */
package app.model;

import inference.CallbackHub;

public class TheaterDetailState implements CallbackHub {
}
