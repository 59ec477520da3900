/*
 * Mutable row for a folder view, where dir separates folders from files, beside name, path, fileId
 * and parentId strings and an int imageId.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class FolderShowBean {

    /**
     * False until setDir(true), so a new instance counts as a non-folder.
     */
    private boolean dir;
    private String name;
    private String path;
    private String fileId;
    /**
     * An int that stays 0 until setImageId runs.
     */
    private int imageId;
    private String parentId;

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
