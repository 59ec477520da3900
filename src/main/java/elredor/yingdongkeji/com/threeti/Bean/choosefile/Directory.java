package elredor.yingdongkeji.com.threeti.Bean.choosefile;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of a file scan and the files of type T found in it.
 */
public class Directory<T extends BaseFile> {

    private String name;
    private String path;
    private List<T> files = new ArrayList<>();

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

    public List<T> getFiles() {
        return files;
    }

    public void setFiles(List<T> files) {
        this.files = files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
