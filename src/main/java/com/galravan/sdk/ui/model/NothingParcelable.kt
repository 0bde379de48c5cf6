/*
 * Parcels as a single marker int so a reader can tell presence from absence.
 */
package com.galravan.sdk.ui.model

import android.os.Parcel
import android.os.Parcelable

// Placeholder parcelable that carries no data
class NothingParcelable : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest!!.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<NothingParcelable> {
    /**
     * Reads the marker written by writeToParcel; 0 gives null, and a null Parcel throws through
     * the !!.
     */
    override fun createFromParcel(source: Parcel?): NothingParcelable? = if (source!!.readInt() != 0) {
      NothingParcelable()
    } else {
      null
    }

    override fun newArray(size: Int): Array<NothingParcelable?> = arrayOfNulls(size)
  }
}
