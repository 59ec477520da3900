/*
 * Carries one comment: its author's id, name and picture url, the name of the user it addresses,
 * its type, text and creation time. It has plain fields with getters and setters, which other code
 * fills and reads.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class NewLogCommentItem {

    private String commentFromUserId;
    private String commentFromUserName;
    /**
     * commentType stays a string, and this class gives none of its values a meaning.
     */
    private String commentType;
    /**
     * This is a long with no unit fixed here, and it reads 0 when never set.
     */
    private long createTime;
    private String commentFromUserUrl;
    /**
     * Only the addressee's name is kept, not an id, and it is null when never set.
     */
    private String commentToUserName;
    private String content;

    public String getCommentFromUserId() {
        return commentFromUserId;
    }

    public void setCommentFromUserId(String commentFromUserId) {
        this.commentFromUserId = commentFromUserId;
    }

    public String getCommentFromUserName() {
        return commentFromUserName;
    }

    public void setCommentFromUserName(String commentFromUserName) {
        this.commentFromUserName = commentFromUserName;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCommentFromUserUrl() {
        return commentFromUserUrl;
    }

    public void setCommentFromUserUrl(String commentFromUserUrl) {
        this.commentFromUserUrl = commentFromUserUrl;
    }

    public String getCommentToUserName() {
        return commentToUserName;
    }

    public void setCommentToUserName(String commentToUserName) {
        this.commentToUserName = commentToUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
