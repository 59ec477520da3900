/*
 * Shows up to three picture thumbnails, loading each URL with a placeholder and hiding the right
 * border on the last cell of each row of three.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class NewPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public NewPicAdapter(@Nullable List<String> data) {
    super(R.layout.item_new_log, data);
    // Longer lists are cut to their first three entries as a subList view over the caller's list.
    if (data.size() > 3) {
      mData = data.subList(0, 3);
    }
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    // setVisible false keeps the middle image's space, while setGone false removes the name view
    // from layout.
    helper.setVisible(R.id.img_middle, false);
    helper.setGone(R.id.tv_name, false);
    ImageView imageView = helper.getView(R.id.iv_main_pic);
    GlideImgManager.loadNoScaleType(mContext, item, R.drawable.img_pic_n, R.drawable.img_pic_n,
        imageView);
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position,
      List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
    // Positions 2, 5, 8 and so on close a row of three; with the three-item cap, only position 2
    // loses its border.
    if (position % 3 == 2) {
      holder.setGone(R.id.view_right_border, false);
    } else {
      holder.setGone(R.id.view_right_border, true);
    }
  }
}
