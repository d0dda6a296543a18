/*
 * Declares one method with no arguments and no result for implementers to provide.
 */
package j1

/**
 * The device location tracker UpdateLocationController drives; a() stops its updates.
 */
interface e_2 {
    fun a()
}
