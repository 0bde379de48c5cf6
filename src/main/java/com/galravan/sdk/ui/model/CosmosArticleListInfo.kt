/*
 * Parcelable pair of a list position and an article count, written as two ints.
 */
package com.galravan.sdk.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CosmosArticleListInfo(val position: Int, val articleCount: Int) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(position)
    parcel.writeInt(articleCount)
  }

  companion object CREATOR : Parcelable.Creator<CosmosArticleListInfo> {
    override fun createFromParcel(`in`: Parcel): CosmosArticleListInfo {
      // Kotlin evaluates arguments left to right, so the first int read becomes position and the
      // second articleCount, in the order writeToParcel wrote them.
      return CosmosArticleListInfo(`in`.readInt(), `in`.readInt())
    }

    override fun newArray(size: Int): Array<CosmosArticleListInfo?> = arrayOfNulls(size)
  }
}
