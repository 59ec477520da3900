/*
 * Adds a MIME type string to BaseFile and appends it to BaseFile's Parcel form; equals and
 * hashCode stay BaseFile's, so two entries with one path are equal even when their mimeType
 * differs.
 */
package elredor.yingdongkeji.com.threeti.Bean.choosefile;

import android.os.Parcel;

/**
 * A document found by the file picker (ChooseFileActivity), with its MIME type.
 */
public class NormalFile extends BaseFile {

    private String mimeType;

    public NormalFile() {
    }

    /**
     * Reads in the order writeToParcel writes: BaseFile's name, path, size and selected through
     * super, then mimeType last; reordering either side would shift every later read.
     */
    protected NormalFile(Parcel in) {
        super(in);
        mimeType = in.readString();
    }

    /**
     * Its own CREATOR makes an unparcelled entry come back as a NormalFile with its mimeType, not
     * as a plain BaseFile.
     */
    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mimeType);
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
