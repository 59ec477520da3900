/*
 * Fills history rows that show who acted on an item and how, and pages a long history in place.
 * setmList keeps the full list but shows only two rows and a footer. Each footer click in onClick
 * appends up to thirty more rows. Once every row is shown, the footer becomes a collapse action
 * that rebuilds the two-row view through setmList.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.FooterView;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class NewMsgLookHistoryAdapter extends BaseQuickAdapter<LookHistoryBean, BaseViewHolder> implements View.OnClickListener {

  private Context mContext;
  /**
   * Full history as last passed to setmList; the adapter's own data holds only the rows shown so
   * far.
   */
  private List<LookHistoryBean> mList;
  private TextView footerText;
  /**
   * Index of the next entry of mList to append, equal to the number of rows shown while the footer
   * exists.
   */
  private int position;

  public NewMsgLookHistoryAdapter(Context context) {
    super(R.layout.item_lookhistory);
    mContext = context;
  }

  /**
   * Binds one row: a name built from organisation, department and user names, the formatted time,
   * the avatar, and a tag whose text, background and colour follow the operation type, with any
   * unmatched type shown as viewed.
   */
  @Override protected void convert(BaseViewHolder helper, LookHistoryBean item) {
    helper.setText(R.id.tv_look_user_name, new UserUtils().setUserName(item.getOrgName(), item.getDepartmentName(), item.getUserName()));
    helper.setText(R.id.tv_nicked_record_time,
        TimeUtils.transferLongToDate(Long.valueOf(item.getTime())));

    ImageLoader.loadBookAvatar(mContext, item.getMainPic(),
        helper.<ImageView>getView(R.id.item_newMsg_avatar));

    switch (item.getOperationType()) {
      case "share":
        helper.setText(R.id.tv_history_type, "转发过");
        helper.setBackgroundRes(R.id.tv_history_type, R.drawable.shapebg_border_green);
        helper.setTextColor(R.id.tv_history_type,
            mContext.getResources().getColor(R.color.text_green));
        break;
      case "comment":
        helper.setText(R.id.tv_history_type, "评论过");
        helper.setBackgroundRes(R.id.tv_history_type, R.drawable.shape_history_comment);
        helper.setTextColor(R.id.tv_history_type, Color.parseColor("#009944"));
        break;
      case "like":
        helper.setText(R.id.tv_history_type, "点赞过");
        helper.setBackgroundRes(R.id.tv_history_type, R.drawable.shape_history_like);
        helper.setTextColor(R.id.tv_history_type, Color.parseColor("#fe7200"));
        break;
      case "save":
        helper.setText(R.id.tv_history_type, "保存过");
        helper.setBackgroundRes(R.id.tv_history_type, R.drawable.shapebg_border_orange);
        helper.setTextColor(R.id.tv_history_type,
            mContext.getResources().getColor(R.color.log_edit_hint_orange));
        break;
      default:
        helper.setText(R.id.tv_history_type, "浏览过");
        helper.setBackgroundRes(R.id.tv_history_type, R.drawable.shapebg_border_lightblue);
        helper.setTextColor(R.id.tv_history_type,
            mContext.getResources().getColor(R.color.textcolor_blue));
        break;
    }
  }

  /**
   * Example with 40 entries: rows 0 and 1 are added, the footer gets the view-more label because
   * 40 is not under 32, and position becomes 2. With two or fewer entries, all are shown and any
   * old footer is removed.
   */
  public void setmList(List<LookHistoryBean> mList) {
    this.mList = mList;
    getData().clear();
    if (mList.size() > 2) {
      addData(mList.get(0));
      addData(mList.get(1));
      // 32 is the two first rows plus one batch of 30, so a shorter list is fully shown after one
      // click and gets the show-all label.
      View footerView = FooterView.createFooterView(mContext,
          mList.size() < 32 ? "全部记录" : "查看更多");
      footerText = (TextView) footerView.findViewById(R.id.footerContent);
      footerText.setOnClickListener(this);
      setFooterView(footerView);
      position = 2;
    } else {
      removeAllFooterView();
      addData(mList);
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.footerContent) {
      // The label reads collapse only after every row was appended; collapsing clears the shown
      // rows and rebuilds the first two from the stored list.
      if (footerText.getText().equals("收起")) {
        removeAllFooterView();
        getData().clear();
        setmList(mList);
      } else {
        if (mList.size() > 2) {
          int forCount = 0;
          // Appends at most 30 rows per click. In the 40-entry case, the first click adds rows 2
          // to 31 and sets position to 32. The second click adds 32 to 39, reaching 40, which
          // switches the footer to collapse.
          for (int i = position; i < Math.min(position + 30, mList.size()); i++) {
            addData(mList.get(i));
            forCount++;
          }
          position = position + forCount;
        }
        if (position >= mList.size()) {
          footerText.setText("收起");
        }
      }
    }
  }
}
