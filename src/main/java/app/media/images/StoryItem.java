/*
 * Carries a saved story's file details between screens as a Parcelable: writeToParcel writes its
 * six strings, and the Parcel constructor reads them back in the same order.
 */
package app.media.images;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved story image in the album: its path on storage and its file name.
 */
public class StoryItem implements Parcelable {
    /**
     * Android looks up this field by the name CREATOR when it rebuilds a StoryItem from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ImageItemParcelCreator();

    public String path;
    public String name;
    public String imageName;
    public String folderName;
    public String imageUrl;
    public String fullPath;

    public StoryItem() {
    }

    public StoryItem(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly; a swap would silently put values in the
        // wrong fields.
        path = parcel.readString();
        name = parcel.readString();
        imageName = parcel.readString();
        folderName = parcel.readString();
        imageUrl = parcel.readString();
        fullPath = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeString(imageName);
        parcel.writeString(folderName);
        parcel.writeString(imageUrl);
        parcel.writeString(fullPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
