/*
 * Carries a button label, availability, text and version code between Android components by
 * writing them to a Parcel and reading them back in a fixed order.
 */
package ps.ethcloudfaucet.app.model

import android.os.Parcel
import android.os.Parcelable

  data class ScreenInfo(val button: String, val isAvailable: Boolean, val text: String,val versionCode:Int)
    : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and toString() turns a null string into
     * the text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(button)
        // Written as a single byte, and the reader treats any non-zero byte as true.
        parcel.writeByte(if (isAvailable) 1 else 0)
        parcel.writeString(text)
        parcel.writeInt(versionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenInfo> {
        override fun createFromParcel(parcel: Parcel): ScreenInfo {
            return ScreenInfo(parcel)
        }

        override fun newArray(size: Int): Array<ScreenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
