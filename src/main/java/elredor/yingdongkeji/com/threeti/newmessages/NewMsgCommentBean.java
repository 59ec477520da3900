/*
 * Data holder for one comment: the author's id, name and picture, the comment text and its type, a
 * replyName and a creation time. It has only getters and setters, and values are kept as given,
 * null included.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

public class NewMsgCommentBean {

    /**
     * Stored as a String id; nothing here ties it to commentName or checks either one.
     */
    private String commentFromUserId;
    private String commentName;
    private String commentType;
    private String content;
    private String replyName;
    /**
     * A long, so it is 0 when the source gave no value, while the String fields default to null.
     */
    private long createTime;
    private String commentMainPic;

    public String getCommentFromUserId() {
        return commentFromUserId;
    }

    public void setCommentFromUserId(String commentFromUserId) {
        this.commentFromUserId = commentFromUserId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCommentMainPic() {
        return commentMainPic;
    }

    public void setCommentMainPic(String commentMainPic) {
        this.commentMainPic = commentMainPic;
    }
}
