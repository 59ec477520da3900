/*
 * Binds a list of log resources to rows that each show an icon and a label, choosing the icon by
 * the resource's type string. getView inflates a row once, caches its two views in a ViewHolde
 * stored as the row tag, and rebinds them from mList on every call. Image, video, voice and
 * position items load their URL through GlideImgManager with a type-specific fallback drawable,
 * file items get an icon from FormatUtils, and text items hide the image and show their content.
 * The creator, viewer list, project ID and log type are only stored.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

/**
 * 多媒体文件
 */
public class HorizonListviewAdapter extends BaseAdapter {

    private Context context;    //运行上下文

    private static final String TYPE_TEXT = "text";

    private static final String TYPE_FILE = "file";

    private static final String TYPE_MULTIMEDIA = "multimedia";
    /**
     * 文件列表
     */
    List<LogResourceBean> mList;

    private List<MyLogBean.DataBean> mDataInfo;
    /**
     * 创建人ID
     */
    String mCreator;
    /**
     * 可看日志人员
     */
    List<LogLookUserListBean> mLookuser;
    /**
     * 项目ID
     */
    private String projectId;
    /**
     * 日志类型
     */
    private String mLogType;


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show on
     * the next getView; a null list is allowed and yields zero rows.
     */
    public HorizonListviewAdapter(Context context, List<LogResourceBean> data, String creator, List<LogLookUserListBean> lookUserList, String projectId, String logRType) {
        this.context = context;
        mList = data;
        mCreator = creator;
        mLookuser = lookUserList;
        this.projectId = projectId;
        this.mLogType = logRType;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes a non-null list and a position below getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolde holde;
        if (view == null) {
            holde = new ViewHolde();
            // Inflates with no parent, so the layout's root layout parameters are not applied from
            // a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_meltimedia, null);
            holde.img = view.findViewById(R.id.img_multimedia);
            holde.name = view.findViewById(R.id.tv_multimedia_name);
            view.setOnClickListener(new MyItemClickListener(view, i));
            view.setTag(holde);

        } else holde = ((ViewHolde) view.getTag());

            // Reset on every bind because a recycled row that last showed a text item still has
            // its image set to GONE.
            holde.img.setVisibility(View.VISIBLE);
            // Any type not listed here leaves the image as the recycled row had it.
            switch (mList.get(i).getType()) {
                case "img"://图片
                    // Each media case passes the same drawable twice plus the trailing 1, so the
                    // row shows a type-specific image until or unless the URL loads.
                    GlideImgManager.glideLoader(context, mList.get(i).getUrl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, holde.img, 1);
                    break;
                case "mv"://视频
                    GlideImgManager.glideLoader(context, mList.get(i).getUrl(), R.mipmap.video, R.mipmap.video, holde.img, 1);
                    break;
                case "voice"://语音
                    GlideImgManager.glideLoader(context, mList.get(i).getUrl(), R.drawable.voice_normal, R.drawable.voice_normal, holde.img, 1);
                    break;
                case "position"://位置
                    GlideImgManager.glideLoader(context, mList.get(i).getUrl(), R.drawable.position_normal, R.drawable.position_normal, holde.img, 1);
                    break;
                case "text"://文本
                    holde.img.setVisibility(View.GONE);
                    // For text items the content, not the name, becomes the label.
                    holde.name.setText(mList.get(i).getContent());
                    break;
                case "file"://附件
                    String file = mList.get(i).getUrl();
                    // File rows skip Glide; the icon comes from FormatUtils using the file's name
                    // and URL.
                    FormatUtils.initIcon(holde.img, mList.get(i).getName(), file);
                    break;
            }
        // This runs after the switch; text items keep the content set in the "text" case.
        if (!"text".equals(mList.get(i).getType())) {
            holde.name.setText(mList.get(i).getName());
        }
        return view;
    }


    /**
     * Holds the two views found at inflation so rebinding a recycled row avoids another
     * findViewById.
     */
    class ViewHolde {

        ImageView img;

        TextView name;

    }

    /**
     * Created with the row view and the position current when the row was first inflated; its
     * onClick body is empty.
     */
    private class MyItemClickListener implements View.OnClickListener {

        private View mitem;

        private int mPosition;

        public MyItemClickListener(View item, int position) {
            mitem = item;
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
        }

    }
}
