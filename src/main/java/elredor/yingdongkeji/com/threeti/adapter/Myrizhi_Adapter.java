/*
 * Shows a list of MyLogBean.DataBean entries, building each row from the entry's diaryType. "text"
 * rows inflate a layout that holds a ListView. "multimedia" and "file" rows inflate a layout with
 * a YeWuGridView and fill it with a new Multimedia_listAapter over the entry's resource list, and
 * file rows also set a fixed label. Every getView call inflates a fresh layout, whether or not a
 * recycled view was offered.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.YeWuGridView;

public class Myrizhi_Adapter extends BaseAdapter {
    private static final String TYPE_FILE = "file";
    private static final String TYPE_MULTIMEDIA = "multimedia";
    private static final String TYPE_TEXT = "text";
    private Context context;
    List<MyLogBean.DataBean> list;
    /**
     * This field is overwritten on each getView call, so it only ever holds the resource list of
     * the row bound last.
     */
    private List<LogResourceBean> mResourceList;

    public Myrizhi_Adapter(Context context, List<MyLogBean.DataBean> list) {

        this.context=context;

        this.list=list;
    }

    @Override
    public int getCount() {

        Log.d("list",""+list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        String diaryType=list.get(position).getDiaryType();
        // getItem returns a category string, not the bean. Any diaryType other than "text" or
        // "file" maps to "multimedia", and a null diaryType throws NullPointerException.
        return diaryType.equals(TYPE_TEXT)?"text":diaryType.equals(TYPE_FILE)?"file":"multimedia";
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type alternates by row parity: position 4 gives 0 and position 5 gives 1,
        // whatever the diaryType is.
        return position%2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //文字
        Horder horder = new Horder();
        //多媒体
        MultimediaViewHorder contentViewHolder = new MultimediaViewHorder();

        mResourceList=list.get(position).getResourceList();
        // Switching on a null diaryType throws NullPointerException. An unmatched value returns
        // convertView unchanged.
        switch (list.get(position).getDiaryType()){
            case TYPE_TEXT:
                // Both branches inflate a new layout, so a recycled convertView is discarded. No
                // adapter is set on the ListView found here.
                if (convertView == null) {
                        convertView = View.inflate(context, R.layout.text_list_layout,null);
                        horder.mtext_list = (ListView)convertView.findViewById(R.id.text_list);

                } else {
                    convertView = View.inflate(context, R.layout.text_list_layout,null);
                    horder.mtext_list = (ListView)convertView.findViewById(R.id.text_list);
                }

                break;
            case TYPE_MULTIMEDIA:
                if (convertView == null){
                    convertView = View.inflate(context,R.layout.multimedia_list_layout,null);
                    contentViewHolder.multimedia=(YeWuGridView) convertView.findViewById(R.id.multimedia_list);
                }else {

                    convertView = View.inflate(context,R.layout.multimedia_list_layout,null);
                    contentViewHolder.multimedia=(YeWuGridView) convertView.findViewById(R.id.multimedia_list);

                }

                // Each bind builds a new inner adapter over this entry's resource list, and that
                // adapter reads the list by reference.
                Multimedia_listAapter mult_adapter=new Multimedia_listAapter(context,mResourceList);
                contentViewHolder.multimedia.setAdapter(mult_adapter);
                break;
            case TYPE_FILE:

                if (convertView==null)
                {
                    convertView=View.inflate(context,R.layout.multimedia_list_layout,null);
                    contentViewHolder.multimedia=(YeWuGridView) convertView.findViewById(R.id.multimedia_list);
                    contentViewHolder.fileType=(TextView)convertView.findViewById(R.id.tv_filetype);
                }else {
                    convertView=View.inflate(context,R.layout.multimedia_list_layout,null);
                    contentViewHolder.multimedia=(YeWuGridView) convertView.findViewById(R.id.multimedia_list);
                    contentViewHolder.fileType=(TextView)convertView.findViewById(R.id.tv_filetype);
                }
                // The label is set to the same fixed text for every file row.
                contentViewHolder.fileType.setText("文件类日志");
                Multimedia_listAapter mult_adapter1=new Multimedia_listAapter(context,mResourceList);

                contentViewHolder.multimedia.setAdapter(mult_adapter1);

            break;
        }

        return convertView;
    }


    /**
     * These holders are created on each getView call and never stored as view tags, so they only
     * hold references during that one call.
     */
    class Horder {
        private ListView mtext_list;
    }
    class MultimediaViewHorder{

        private YeWuGridView multimedia;
        private TextView fileType;
    }
}
