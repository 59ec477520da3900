/*
 * Each constructor and each transform copies the fields of a different source record into one
 * FileBean and fixes fileType; fields the source lacks stay null, or 0 for createTime.
 * toLogResourceBean goes the other way, turning an entry back into the attachment form and
 * choosing its type from what FormatUtils.getFileType reports for the name. transformFileBeanList
 * maps a whole folder list in one pass.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.utils.FormatEnum;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the file library: a folder (fileType 1) or a file (fileType 2). Built from the
 * folder and file rows of the server, from a log attachment, or from the personal shared folder.
 */
public class FileBean implements Serializable {

    private long createTime;
    /**
     * No constructor or transform sets filePath; only setFilePath fills it.
     */
    private String filePath;
    /**
     * 0 after the no-arg constructor until setFileType runs; every other constructor and both
     * transforms set 1 or 2.
     */
    private int fileType;
    private String id;
    /**
     * Only the two transform methods fill level, from the temporary bean; the constructors leave
     * it null.
     */
    private String level;
    private String name;
    private String parentId;
    private String url;
    private String content;
    private String projectId;
    private String size;

    public FileBean() {
    }

    /**
     * A project folder (default or custom).
     */
    public FileBean(OperationDefaultFilesBean.DataBean bean) {
        // url, size and content stay null here; createTime is copied, unlike in the DirectoryBean
        // constructor.
        this.id = bean.getId();
        this.name = bean.getName();
        this.parentId = bean.getParentId();
        this.projectId = bean.getProjectId();
        this.createTime = bean.getCreateTime();
        this.fileType = 1;
    }

    /**
     * A folder of the project directory list; its parentId may be any JSON value.
     */
    public FileBean(DirectoryBean.DataBean bean) {
        // createTime is not copied here, so it stays 0.
        this.id = bean.getId();
        this.name = bean.getName();
        // The null check keeps a missing parent null instead of calling toString on null.
        this.parentId = bean.getParentId() == null ? null : bean.getParentId().toString();
        this.projectId = bean.getProjectId();
        this.fileType = 1;
    }

    /**
     * A file of a project folder.
     */
    public FileBean(FileResourceBean.DataEntity bean) {
        // Only id, name, url and size are copied, so parentId, projectId and content stay null and
        // createTime stays 0.
        this.id = bean.getId();
        this.name = bean.getName();
        this.url = bean.getUrl();
        this.size = bean.getSize();
        this.fileType = 2;
    }

    /**
     * A log or notice attachment.
     */
    public FileBean(LogResourceBean bean) {
        // The attachment's diaryResourceId becomes the entry id, and toLogResourceBean writes it
        // back to the same field, so a round trip keeps it.
        this.id = bean.getDiaryResourceId();
        this.name = bean.getName();
        this.url = bean.getUrl();
        this.size = bean.getSize();
        this.content = bean.getContent();
        this.projectId = bean.getProjectId();
        this.createTime = bean.getCreateTime();
        this.fileType = 2;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The attachment form of this file, for the attachment detail screen. Images keep the type
     * "img", everything else is "file".
     */
    public LogResourceBean toLogResourceBean() {
        // parentId, level, fileType and filePath have no field in the result and are dropped.
        LogResourceBean bean = new LogResourceBean();
        bean.setDiaryResourceId(id);
        bean.setName(name);
        bean.setUrl(url);
        bean.setSize(size);
        bean.setContent(content);
        bean.setProjectId(projectId);
        bean.setCreateTime(createTime);
        // A null name skips the lookup and gives "file"; otherwise the type is "img" only when
        // FormatUtils.getFileType(name) equals FormatEnum.IMG.TYPE, and any other result also
        // gives "file".
        boolean img = name != null && FormatEnum.IMG.TYPE.equals(FormatUtils.getFileType(name));
        bean.setType(img ? "img" : "file");
        return bean;
    }

    /**
     * Builds a file entry from a temporary file; projectId and filePath stay null.
     */
    public static FileBean transform(TemporaryFileBean bean) {
        FileBean fileBean = new FileBean();
        fileBean.setId(bean.getId());
        fileBean.setName(bean.getName());
        fileBean.setUrl(bean.getUrl());
        fileBean.setSize(bean.getSize());
        fileBean.setContent(bean.getContent());
        // The temporary file's fileId becomes the entry's parentId.
        fileBean.setParentId(bean.getFileId());
        fileBean.setLevel(bean.getLevel());
        fileBean.setCreateTime(bean.getCreateTime());
        fileBean.setFileType(2);
        return fileBean;
    }

    /**
     * Builds a folder entry; url, size, content, projectId and filePath stay null.
     */
    public static FileBean transform(TemporaryFolderBean bean) {
        FileBean fileBean = new FileBean();
        fileBean.setId(bean.getId());
        fileBean.setName(bean.getName());
        fileBean.setParentId(bean.getFileId());
        fileBean.setLevel(bean.getLevel());
        fileBean.setCreateTime(bean.getCreateTime());
        fileBean.setFileType(1);
        return fileBean;
    }

    /**
     * Returns a new list with one folder entry per element, in the same order; a null list gives
     * an empty list, never null.
     */
    public static List<FileBean> transformFileBeanList(List<OperationDefaultFilesBean.DataBean> list) {
        List<FileBean> fileBeans = new ArrayList<>();
        if (list != null) {
            for (OperationDefaultFilesBean.DataBean bean : list) {
                fileBeans.add(new FileBean(bean));
            }
        }
        return fileBeans;
    }
}
