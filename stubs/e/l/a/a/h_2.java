// Stand-in for an image cropper library (not served by any registry): crop options.
package e.l.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class h_2 implements Parcelable {
    /** Shape. */
    public CropImageView.b_2 a = CropImageView.b_2.RECTANGLE;
    /** Guidelines. */
    public CropImageView.c_2 d = CropImageView.c_2.ON;
    /** Initial crop window padding ratio. */
    public float k = 0.1f;
    /** Fix aspect ratio. */
    public boolean l = false;
    /** Aspect ratio x. */
    public int m = 1;
    /** Aspect ratio y. */
    public int n = 1;

    public h_2() {
    }

    protected h_2(Parcel in) {
        a = CropImageView.b_2.values()[in.readInt()];
        d = CropImageView.c_2.values()[in.readInt()];
        k = in.readFloat();
        l = in.readInt() != 0;
        m = in.readInt();
        n = in.readInt();
    }

    /** Validates the options. */
    public void a() {
        if (a == null || d == null) {
            throw new IllegalArgumentException("Shape and guidelines must be set");
        }
        if (k < 0 || k >= 0.5f) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
        if (l && (m < 1 || n < 1)) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a.ordinal());
        dest.writeInt(d.ordinal());
        dest.writeFloat(k);
        dest.writeInt(l ? 1 : 0);
        dest.writeInt(m);
        dest.writeInt(n);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<h_2> CREATOR = new Creator<h_2>() {
        @Override
        public h_2 createFromParcel(Parcel in) {
            return new h_2(in);
        }

        @Override
        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };
}
