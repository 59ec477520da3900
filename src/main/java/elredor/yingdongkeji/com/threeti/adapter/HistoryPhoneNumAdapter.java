/*
 * Shows the phone numbers used in earlier logins, with a divider under each row except the last. A
 * touch on the right fifth of a row deletes that entry from the displayed list and from the
 * serialized JSON history stored in SharedPreferences under loginPhoneNum. A touch elsewhere hands
 * the entry to HistoryLognInfoListener.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.IOException;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.HistoryPhoneNumEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class HistoryPhoneNumAdapter extends SuperBaseAdapter<HistoryPhoneNumEntity> {

    public HistoryLognInfoListener historyLognInfoListener;
    private List<HistoryPhoneNumEntity> mData;

    public HistoryPhoneNumAdapter(Context mContext, List<HistoryPhoneNumEntity> mData) {
        super(mContext, mData);
        this.mData = mData;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HistoryPhoneNumEntity item, final int position) {
        holder.setText(R.id.tv_history_phone, item.getPhoneNum());
        holder.setText(R.id.tv_history_name, item.getUserName());
        // The user name is set but then hidden, so rows show the number only.
        holder.getView(R.id.tv_history_name).setVisibility(View.GONE);
        final View itemViww = holder.getView(R.id.rl_item_history_phone);
        // Hides the divider on the last row. For 3 entries, positions 0 and 1 show it and position
        // 2 does not.
        if (position < mData.size() - 1) {
            holder.setVisible(R.id.line_view,true);
        }else {
            holder.setVisible(R.id.line_view,false);
        }
        holder.setOnTouchListener(R.id.rl_item_history_phone, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               //拿到itemLayout的宽度
                int ws = itemViww.getWidth();
                // The threshold is 80% of the row width. On a 500-pixel row, a touch at x = 450
                // exceeds 400 and deletes, while a touch at x = 300 selects.
                double ds=ws*0.8;
                float x = motionEvent.getX();
                if (x > ds) {
                    try {
                        // Reads the stored history back by deserializing the saved string and
                        // parsing it as a JSON list. Removing the same index as the row assumes
                        // the stored order matches mData.
                        List<HistoryPhoneNumEntity> historyListBeanList = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(Commonutils.deSerialization(SharedPrefUtil.getString(LocationApplication.mContext, "loginPhoneNum", "")).toString(), new TypeToken<List<HistoryPhoneNumEntity>>() {
                        }.getType());
                        historyListBeanList.remove(position);
                        String s = JsonUtil.parseMapToJson(historyListBeanList);
                        try {
                            // If writing back throws IOException, the row is still removed from
                            // mData while storage keeps the entry.
                            SharedPrefUtil.putString(LocationApplication.mContext, "loginPhoneNum", Commonutils.serialize(s));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mData.remove(position);
                        notifyDataSetChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    historyLognInfoListener.getHIistoryInfo(item);
                }
                // Returning false leaves the event unconsumed, so other handlers on the row still
                // receive it.
                return false;
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int i, HistoryPhoneNumEntity o) {
        return R.layout.item_history_phone;
    }


    public void setHistoryLognInfoListener(HistoryLognInfoListener historyLognInfoListener) {
        this.historyLognInfoListener = historyLognInfoListener;
    }

    public interface HistoryLognInfoListener {
        void getHIistoryInfo(HistoryPhoneNumEntity historyPhoneNumEntity);
    }


}
