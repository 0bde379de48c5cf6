/*
 * Bundles the activity targets, app version, button colour and page slugs for a settings screen so
 * they can travel as a Parcelable. The parcel stores values by position without names, so
 * writeToParcel and createFromParcel must keep the same field order. The nullable profile key is
 * preceded by a presence flag.
 */
package com.galravan.sdk.ui.model

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

data class CosmosSettingsConfig(val loginIntentTargetClass: Class<out Activity>,
                                val intentTargetClass: Class<out Activity>,
                                val customProfileDisplayKey: Int? = null,
                                val appVersionName: String,
                                val appVersionCode: Int,
                                val btnColour: Int,
                                val aboutSlug: String,
                                val contactSlug: String,
                                val termsSlug: String,
                                val privacySlug: String,
                                val appPlayStoreName: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(loginIntentTargetClass)
    parcel.writeSerializable(intentTargetClass)
    // When the key is set, the let block writes 1 before the outer writeInt writes the value. When
    // it is null, only 0 is written. For example, key 5 gives 1,5 and null gives 0.
    parcel.writeInt(customProfileDisplayKey?.let {
      parcel.writeInt(1)
      it
    } ?: 0)
    parcel.writeString(appVersionName)
    parcel.writeInt(appVersionCode)
    parcel.writeInt(btnColour)
    parcel.writeString(aboutSlug)
    parcel.writeString(contactSlug)
    parcel.writeString(termsSlug)
    parcel.writeString(privacySlug)
    parcel.writeString(appPlayStoreName)
  }

  companion object CREATOR : Parcelable.Creator<CosmosSettingsConfig> {
    override fun createFromParcel(`in`: Parcel): CosmosSettingsConfig {
      return CosmosSettingsConfig(
          `in`.readSerializable() as Class<Activity>,
          `in`.readSerializable() as Class<Activity>,
          if (`in`.readInt() != 0) `in`.readInt() else null,
          `in`.readString()!!,
          `in`.readInt(),
          `in`.readInt(),
          `in`.readString()!!,
          `in`.readString()!!,
          `in`.readString()!!,
          `in`.readString()!!,
          `in`.readString()!!
      )
    }

    override fun newArray(size: Int): Array<CosmosSettingsConfig?>? = arrayOfNulls(size)
  }
}
