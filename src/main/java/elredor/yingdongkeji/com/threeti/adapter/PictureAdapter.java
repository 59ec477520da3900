/*
 * Shows a grid of picked picture paths, where an empty string stands for the placeholder cell at
 * the end. getView inflates a new view on every call without recycling. It shows the placeholder
 * icon for "" and loads any other entry with ImageLoader. The delete button edits the shared list
 * in place and refreshes the grid. Each getView call also reports the list size minus one to
 * DeletePhontoResult, so the callback runs once per bound cell and must not be null.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

/**
 * 图片Adapter
 */
public class PictureAdapter extends BaseAdapter {

    public DeletePhontoResult result;

    public interface DeletePhontoResult {
        void resultPhonto(int SelectPhontoSize);
    }

    private List<String> mData;
    private Context mContext;

    public PictureAdapter(Context context, List<String> data, DeletePhontoResult resul) {
        mContext = context;
        mData = data;
        result = resul;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_img, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
        ImageView del = (ImageView) view.findViewById(R.id.iv_pic_item_del);
        // A null entry makes equals throw, so the list holds paths or "", never null.
        if (mData.get(position).equals("")) {
            iv.setBackgroundResource(R.drawable.icon_xjxc_normal);
        } else {
            ImageLoader.load(mContext, mData.get(position), iv);
        }
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // remove(int) deletes by index, the position captured when this view was built.
                mData.remove(position);
                for (int i = 0; i < mData.size(); i++) {

                    if (mData.get(i).equals("")) {
                        mData.remove(i);
                    }
                }
                // A single "" is put back last, so the placeholder stays at the end. Deleting the
                // placeholder cell removes it and adds it back, leaving the pictures unchanged.
                mData.add("");

                notifyDataSetChanged();
            }
        });

        //计算图片张数（剔除掉“”）
        if (mData.size() == 10) {
            // Two pictures plus the placeholder, ["a","b",""], give size 3, and 2 is reported.
            result.resultPhonto(mData.size() - 1);
        } else {
            result.resultPhonto(mData.size() - 1);
        }
        return view;
    }
}
