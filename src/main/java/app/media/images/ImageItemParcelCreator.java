/*
 * Parcelable creator that rebuilds StoryItem objects from a Parcel and allocates StoryItem arrays
 * of a requested size.
 */
package app.media.images;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageItemParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new StoryItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new StoryItem[size];
    }
}
