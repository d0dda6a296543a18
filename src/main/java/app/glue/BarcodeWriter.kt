/*
 * Holds one delegate chosen by the constructor, and each interface method casts it to the type it
 * needs. onSuccess treats the delegate as a FileStore and deletes cached directories that are not
 * in the given name list and whose stored version differs from the current one. a() treats the
 * delegate as an hl.j_2 and passes UPC-A contents to it as EAN-13. Calling a method that does not
 * match the constructor used fails with ClassCastException.
 */
package app.glue

import app.repository.LocationRepository
import app.repository.PlanRepository
import java.io.File
import java.util.ArrayList
import java.util.EnumMap

class BarcodeWriter : zh.b_2, sk.s_2 {

  @JvmField
  val delegate: Any

  constructor(storage: FileStore) {
    delegate = storage
  }

  constructor(locationRepository: LocationRepository) {
    delegate = locationRepository
  }

  constructor(plansRepository: PlanRepository) {
    delegate = plansRepository
  }

  constructor() {
    delegate = hl.j_2()
  }

  override fun onSuccess(o: Any?) {
    val storage =  delegate as FileStore

    val nameList = o as List<*>
    val nameListAsString = nameList as List<String>

    val currentVersion = storage.versionProvider.currentVersion()

    // The result must really be an ArrayList; any other list type throws ClassCastException on
    // this cast.
    val fileListOld = storage.listDirectories() as ArrayList<File>
    val cacheDirNew = (nameListAsString)
    val cacheDirOld = (fileListOld)

    // Delete entries that are no longer listed and are not at the current version.
    for (item in cacheDirOld) {
      if (cacheDirNew.contains(item.name)) {
        continue
      }

      if (FileStore.readVersion(item, true) == currentVersion) {
        continue
      }

      FileStore.delete(item)
    }
  }

  override fun a(
      contents: String?,
      format: sk.a_2?,
      width: Int,
      height: Int,
      hints: EnumMap<*, *>?
  ): zk.b_2 {
    if (format != sk.a_2.UPC_A) {
      throw IllegalArgumentException("Can only encode UPC-A, but got " + format.toString())
    }

    val s = delegate as hl.j_2

    // UPC-A is encoded as EAN-13 with a leading zero.
    val s0 = "0"
    // Null contents become the text "null", so the inner call receives "0null".
    val sC = contents.toString()
    val s1 = s0 + sC

    val sSize = sk.a_2.EAN_13
    val inner = s.a(s1, sSize, width, height, hints)

    return inner
  }

}
