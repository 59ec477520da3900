/*
 * Builds the file description of a chat message, either from a FileBean or from a local File plus
 * the server's upload answer, and then renders it to JSON with fastjson.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import com.alibaba.fastjson.JSON;

import java.io.File;

/**
 * Body of a chat message that carries a file: stored as JSON in the message attribute
 * "messageBody". duration is the length of a voice message in seconds.
 */
public class MsgFileBody {

    private int duration;
    private String fileName;
    private String fileUrl;
    private String thumbnail;
    /**
     * A decimal byte count kept as text; a 2048-byte file gives "2048".
     */
    private String fileSize;

    public MsgFileBody() {
    }

    /**
     * Copies only name, url and size; duration stays 0 and thumbnail stays null.
     */
    public MsgFileBody(FileBean fileBean) {
        this.fileName = fileBean.getName();
        this.fileUrl = fileBean.getUrl();
        this.fileSize = fileBean.getSize();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Takes name and size from the local file, and File.length() gives 0 for a missing file. With
     * a null serverFileUrl, the url and thumbnail stay null.
     */
    public static MsgFileBody createdBody(File file, ServerFileUrlBean serverFileUrl) {
        MsgFileBody body = new MsgFileBody();
        body.setFileName(file.getName());
        body.setFileSize(String.valueOf(file.length()));
        if (serverFileUrl != null) {
            body.setFileUrl(serverFileUrl.getUrl());
            body.setThumbnail(serverFileUrl.getImage());
        }
        return body;
    }

    /**
     * Delegates to the two-argument form, then sets the voice length on top.
     */
    public static MsgFileBody createdBody(File file, int duration, ServerFileUrlBean serverFileUrl) {
        MsgFileBody body = createdBody(file, serverFileUrl);
        body.setDuration(duration);
        return body;
    }

    /**
     * Serializes through the getters. fastjson leaves null fields out by default, so a body built
     * without a server answer has no fileUrl or thumbnail key.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
