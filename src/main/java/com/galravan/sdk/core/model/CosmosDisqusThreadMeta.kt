/*
 * Carries an optional code and an optional list of thread metadata items across Android Parcels.
 * writeToParcel puts a 0/1 presence flag before each field, and the Parcel constructor reads that
 * same sequence back in the same order, so both must change together or every later read shifts.
 */
package com.galravan.sdk.core.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosDisqusThreadMeta(
    val code: Int? = null,
    val response: List<CosmosDisqusThreadMetaData>? = null
): Parcelable {
    constructor(parcel: Parcel): this(
        code = if (parcel.readInt() != 0) parcel.readInt() else null,
        response = if (parcel.readInt() != 0) {
            // Items are written back to back after the size, without per-item markers
            val size = parcel.readInt()
            ArrayList<CosmosDisqusThreadMetaData>(size).apply {
                repeat(size) {
                    add(CosmosDisqusThreadMetaData.createFromParcel(parcel))
                }
            }
        } else null
    )

    companion object CREATOR: Parcelable.Creator<CosmosDisqusThreadMeta> {
        override fun createFromParcel(parcel: Parcel) =
            CosmosDisqusThreadMeta(parcel)

        override fun newArray(size: Int): Array<CosmosDisqusThreadMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null code writes only a 0 flag; code 200 writes 1 then 200.
            code?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // An empty list still writes 1 and size 0, so it comes back as an empty list, not
            // null.
            response?.let { data->
                writeInt(1)
                writeInt(data.size)
                data.forEach {
                    it.writeToParcel(this, 0)
                }
            } ?: writeInt(0)
        }
    }
}
