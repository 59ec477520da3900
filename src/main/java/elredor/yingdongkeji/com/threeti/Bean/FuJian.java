/*
 * Holds one attachment's type name, file name and path, fixed by the constructor since there are
 * no setters.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * 附件
 */

public class FuJian {
    /**
     * The empty-string initialisers are replaced by the constructor's arguments, so a null
     * argument leaves the field null.
     */
    private String typeName = "";
    private String fileName = "";
    private String filePath = "";

    public FuJian(String typeName, String fileName, String filePath) {
        this.typeName = typeName;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
