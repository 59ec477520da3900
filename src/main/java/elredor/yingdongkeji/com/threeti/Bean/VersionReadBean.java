/*
 * Holds one version entry, made of versionName, a lookORunlook string and createTime, as a
 * HomeBean subtype, so it can be handled through HomeBean.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class VersionReadBean extends HomeBean {

    private String lookORunlook;
    private long createTime;
    private String versionName;

    public String getLookORunlook() {
        return lookORunlook;
    }

    public void setLookORunlook(String lookORunlook) {
        this.lookORunlook = lookORunlook;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns createTime, so anything reading time through HomeBean gets this entry's creation
     * time.
     */
    @Override
    public long getTime() {
        return createTime;
    }
}
