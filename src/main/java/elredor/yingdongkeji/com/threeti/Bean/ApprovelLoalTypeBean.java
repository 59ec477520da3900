/*
 * Carries two int values, isFirm and titleIndex, as a Serializable bean; both read 0 until set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

public class ApprovelLoalTypeBean implements Serializable {
    /**
     * isFirm is an int, not a boolean, so any int value can be stored and read back.
     */
    private  int  isFirm;
    private  int  titleIndex;

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }

    public int getIsFirm() {
        return isFirm;
    }

    public void setIsFirm(int isFirm) {
        this.isFirm = isFirm;
    }
}
