/*
 * Subclass of BaseLeaf that declares no fields or methods of its own.
 */
package app.model;

public class UiState extends BaseLeaf {
}
