// Stand-in for an image cropper library (not served by any registry): a parcelable crop result.
package e.l.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class e_2 extends CropImageView.a_2 implements Parcelable {
    public e_2(Uri uri, Exception error) {
        this.b = uri;
        this.c = error;
    }

    protected e_2(Parcel in) {
        this.b = in.readParcelable(Uri.class.getClassLoader());
        this.c = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(b, flags);
        dest.writeSerializable(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<e_2> CREATOR = new Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel in) {
            return new e_2(in);
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };
}
