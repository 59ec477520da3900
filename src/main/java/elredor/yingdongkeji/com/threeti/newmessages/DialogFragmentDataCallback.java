package elredor.yingdongkeji.com.threeti.newmessages;

/**
 * Implemented by the activity that opens a CommentDialogFragment: it supplies the draft text the
 * dialog opens with, keeps the text left when the dialog closes unsent, and sends a comment.
 */
public interface DialogFragmentDataCallback {

    String getCommentText();

    void setCommentText(String commentTextTemp);

    void sendComment(String commentText);
}
