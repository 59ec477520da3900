/*
 * Shows a log's comments in a list that starts collapsed and opens in batches. setFirstTwoData
 * gets the full list and shows all of it if it has two or fewer items. Otherwise it shows the
 * first two and adds a footer. Each footer click appends up to 30 more comments, advancing
 * position, until the list runs out and the footer turns into a collapse control. Clicking it then
 * rebuilds the two-item view from the same saved list. convert fills each row with the avatar,
 * name, time, and HTML content, and gives the current user's own comments a blue avatar border.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.View.FooterView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class LogCommentAdapter extends BaseQuickAdapter<NewLogCommentItem, BaseViewHolder> implements View.OnClickListener {
    /**
     * Index in commentList of the next comment to append, kept between footer clicks.
     */
    private int position;
    private List<NewLogCommentItem> commentList;
    private TextView footerText;

    public LogCommentAdapter() {
        super(R.layout.item_log_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLogCommentItem item) {
        EaseImageView head = (EaseImageView) helper.getView(R.id.item_newMsg_avatar);
        GlideImgManager.loadHead(mContext, item.getCommentFromUserUrl(), head);
        helper.setText(R.id.item_msgComment_name, item.getCommentFromUserName());
        helper.setText(R.id.item_msgComment_time, TimeUtils.getDateToString(item.getCreateTime(), null));

        TextView contentTextView = (TextView) helper.getView(R.id.item_msgComment_title);
        // A plain comment shows its HTML content as is; a reply puts "回复" (reply) and the target
        // user's name in blue before the content.
        switch (item.getCommentType()) {
            case "comment":
                contentTextView.setText(Html.fromHtml(item.getContent()));
                break;
            case "reply":
                contentTextView.setText(Html.fromHtml("回复" + " <font color='" + "#009cff" + "'>" +
                        item.getCommentToUserName() + "</font>" + ": " + item.getContent()));
                break;
        }

        //评论者是当前用户
        if (item.getCommentFromUserId().equals(LocalDataPackage.getInstance().getUserId())) {
            // Both branches set colour and width because rows are recycled, and a row that showed
            // the current user's blue 3-pixel border must be reset to width 0 for other users.
            head.setBorderColor(0xFF009CFF);
            head.setBorderWidth(3);
        } else {
            head.setBorderColor(0xDDFFFFFF);
            head.setBorderWidth(0);
        }
    }

    /**
     * Keeps the whole list for later batches and shows at most two items, clearing the adapter
     * data first.
     */
    public void setFirstTwoData(List<NewLogCommentItem> commentLists) {
        this.commentList = commentLists;
        getData().clear();
        if (commentLists.size() > 2) {
            addData(commentLists.get(0));
            addData(commentLists.get(1));
            // Two items are shown and each batch adds 30, so the label is "查看更多" (view more) only
            // when a single batch cannot finish the list, i.e. more than 32 comments; otherwise it
            // reads "全部评论" (all comments).
            View footerView = FooterView.createFooterView(mContext, commentLists.size() > 32 ? "查看更多" : "全部评论");
            footerText = ((TextView) footerView.findViewById(R.id.footerContent));
            footerText.setOnClickListener(this);
            setFooterView(footerView);
            position = 2;
        } else {
            // With two or fewer comments everything is shown, no footer is added, and position is
            // left unchanged.
            addData(commentList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footerContent:
                // When the footer reads "收起" (collapse), the footer is removed before
                // setFirstTwoData adds a new one, so only one footer stays attached.
                if (footerText.getText().equals("收起")) {
                    removeAllFooterView();
                    getData().clear();
                    setFirstTwoData(commentList);
                } else {
                    // Example with 40 comments: the first click adds indexes 2 to 31 and sets
                    // position to 32; the second click adds 32 to 39 and sets position to 40,
                    // which equals the size, so the label turns into collapse.
                    int start = position;
                    int forCount = 0;
                    //每次最多再加载30条
                    if (commentList.size() > 2) {
                        for (int i = start; i < Math.min(start + 30, commentList.size()); i++) {
                            addData(commentList.get(i));
                            forCount++;
                        }
                        position += forCount;
                    }
                    if (position >= commentList.size()) {
                        footerText.setText("收起");
                    }
                }
                break;
        }
    }
}
