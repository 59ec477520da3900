/*
 * Binds a list of LogResourceBean entries to rows, picking a row layout from each bean's type
 * string. Image rows load the bean's URL through GlideImgManager, voice and video rows show an
 * icon, position rows show an icon, and file rows pick an icon from the URL's ending and show the
 * bean's name. Each row's ImageView gets a click listener that starts a detail activity and passes
 * the bean's name, and for most types its URL, as intent extras. getItemViewType maps the same
 * type strings to indices, so a recycled view arrives with the holder class that getView casts its
 * tag to.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.LogFileActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogvoiceActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class Multimedia_listAapter extends BaseAdapter {
    private final Context context;
    private final List<LogResourceBean> list;
    /**
     * These strings are matched exactly and case-sensitively against each bean's getType(). They
     * drive both getItemViewType and the switch in getView, so the two must stay in step.
     */
    private final static String TYPE_IMG = "img";
    private final static String TYPE_VOICE = "voice";
    private final static String TYPE_POSITON = "position";
    private final static String TYPE_FILE = "file";
    private final static String TYPE_MV = "mv";

    /**
     * The caller's list is stored as given and read on every getCount and getView call, so a null
     * list throws NullPointerException in getCount.
     */
    public Multimedia_listAapter(Context context, List<LogResourceBean> resourceList) {
        this.context=context;
        this.list = resourceList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids are not stable when the list is reordered or
        // changed.
        return position;
    }

    /**
     * Must stay at least one above the largest value getItemViewType can return (0..5 here), or
     * the list cannot hold the recycled views.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {

      // The type index depends on the bean's type string, so a recycled view is offered only to a
      // row built by the same case. Null and unknown types share the last index.
      String type = list.get(position).getType();
      if (TYPE_IMG.equals(type)) return 0;
      if (TYPE_VOICE.equals(type)) return 1;
      if (TYPE_MV.equals(type)) return 2;
      if (TYPE_POSITON.equals(type)) return 3;
      if (TYPE_FILE.equals(type)) return 4;
      return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //图片
        Horder horder = new Horder();
        //音频
        VoiceHorder Horder1 = new VoiceHorder();
        //位置
        Horder1 horder2 = new Horder1();
        //文件
        FileHorder fileHorder=new FileHorder();
        LogUtils.e(list.get(position).getType()+"=====list.get(position).getType()");
        // A null type must be handled before the switch, because switching on a null String throws
        // NullPointerException. Here the image layout is inflated without a holder, tag, image
        // load or click listener.
        if (list.get(position).getType()==null) {
            convertView = View.inflate(context, R.layout.list_view_layout1, null);
        } else {
            switch (list.get(position).getType()) {
                case TYPE_IMG:
                    // A new view is inflated and tagged only when nothing is recycled. Otherwise
                    // the tag is cast to Horder, which holds because getItemViewType gives
                    // recycled views only to rows of the same type.
                    if (convertView == null) {
                        horder =new Horder();
                        convertView = View.inflate(context, R.layout.list_view_layout1, null);
                        horder.view = (ImageView) convertView.findViewById(R.id.list_image_rizhi);
                        convertView.setTag(horder);
                    } else {
                        horder = (Horder) convertView.getTag();
                    }
                    LogUtils.e(list.get(position).getUrl());
                    // The launcher icon is passed for the two resource arguments, and the image
                    // lands in the holder's view.
                    GlideImgManager.glideLoader(context, list.get(position).getUrl(), R.mipmap.ic_launcher, R.mipmap.ic_launcher, horder.view,1);
                    // The listener is set again on every bind, replacing the one from the row the
                    // view last showed. It reads list.get(position) when clicked, not when bound.
                    horder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent in=new Intent(context, LogdatailsImagesActivity.class);
                            in.putExtra("name",list.get(position).getName());

                            in.putExtra("url",list.get(position).getUrl());
                            context.startActivity(in);

                        }
                    });

                    break;
                // Voice and mv rows share one layout and holder class. Both cases put the extra
                // type as "mv".
                case TYPE_VOICE:
                    if (convertView == null) {
                        Horder1 =new VoiceHorder();
                        convertView = View.inflate(context, R.layout.list_positon_vioce,null);
                        Horder1.vioce = (ImageView)convertView.findViewById(R.id.list_orice_rizhi);
                        convertView.setTag(Horder1);

                    } else {
                        Horder1 = (VoiceHorder) convertView.getTag();
                    }
                    Horder1.vioce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in=new Intent(context, LogvoiceActivity.class);
                            in.putExtra("name",list.get(position).getName());
                            in.putExtra("url",list.get(position).getUrl());
                            in.putExtra("type","mv");
                            context.startActivity(in);
                        }
                    });
                    break;
                case TYPE_MV:
                    if (convertView == null) {
                        Horder1 =new VoiceHorder();
                        convertView = View.inflate(context, R.layout.list_positon_vioce,null);
                        Horder1.vioce = (ImageView)convertView.findViewById(R.id.list_orice_rizhi);
                        convertView.setTag(Horder1);

                    } else {
                        Horder1 = (VoiceHorder) convertView.getTag();
                    }

                    // Only video rows set this background. Voice and mv have different view type
                    // indices (1 and 2), so a view with the video background is not recycled into
                    // a voice row.
                    Horder1.vioce.setBackgroundResource(R.mipmap.video);
                    Horder1.vioce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtils.e("list.get(position).getUrl()"+list.get(position).getUrl());
                            Intent in=new Intent(context, LogvoiceActivity.class);
                            in.putExtra("name",list.get(position).getName());
                            in.putExtra("url",list.get(position).getUrl());
                            in.putExtra("type","mv");
                            context.startActivity(in);
                        }
                    });
                    break;
                // Position rows pass only the bean's name to LogdatailsActivity, with no URL.
                case TYPE_POSITON:
                    if (convertView == null) {
                        horder2 =new Horder1();
                        convertView = View.inflate(context, R.layout.list_positon_layout,null);
                        horder2.postion = (ImageView)convertView.findViewById(R.id.list_positon_rizhi);
                        convertView.setTag(horder2);
                    } else {
                        horder2 = (Horder1) convertView.getTag();
                    }
                    horder2.postion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in=new Intent(context, LogdatailsActivity.class);
                            in.putExtra("name",list.get(position).getName());
                            context.startActivity(in);
                        }
                    });
                    break;
                case TYPE_FILE:
                    if (convertView == null) {
                        fileHorder=new FileHorder();
                        convertView = View.inflate(context, R.layout.list_positon_file, null);
                        fileHorder.file = (ImageView) convertView.findViewById(R.id.list_file_rizhi);
                        fileHorder.fileName=(TextView)convertView.findViewById(R.id.tv_item_file_name);
                        convertView.setTag(fileHorder);
                    } else {
                        fileHorder = (FileHorder) convertView.getTag();
                    }
                    // The icon comes from how the URL ends, checked in this order and
                    // case-sensitively. For example, "x/report.docx" gets the Word icon, while
                    // "x/REPORT.PDF" matches none of the checks and gets the generic file icon. A
                    // null URL throws NullPointerException here.
                    final String file = list.get(position).getUrl();
                    if (file.endsWith("xls") || file.endsWith("xlsx")) {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_excel);
                    } else if (file.endsWith("doc") || file.endsWith("docx")) {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_word);
                    } else if (file.endsWith("ppt") || file.endsWith("pptx")) {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_ppt);
                    } else if (file.endsWith("pdf")) {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_pdf);
                    } else if (file.endsWith("txt")) {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_txt);
                    } else {
                        fileHorder.file.setImageResource(R.mipmap.vw_ic_file);
                    }

                    // The label shows the bean's name, not the file name taken from the URL.
                    fileHorder.fileName.setText(list.get(position).getName());

                    fileHorder.file.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent in=new Intent(context, LogFileActivity.class);
                            in.putExtra("name",  list.get(position).getName());

                            in.putExtra("url",  list.get(position).getUrl());
                            // The "filetype" extra carries the whole URL string, not just its
                            // extension.
                            in.putExtra("filetype",file);
                            context.startActivity(in);
                        }
                    });

                    break;

            }
        }
        // A non-null type that matches no case returns convertView exactly as it was passed in.
        return convertView;
    }
    /**
     * Each holder caches the views one row layout needs, so a recycled view skips findViewById.
     */
    class Horder {
        private ImageView view;
    }

    class Horder1 {
        private ImageView postion;
    }
    class  VoiceHorder{
        private ImageView vioce;
    }
    class FileHorder{
        private ImageView file;
        private TextView fileName;
    }
}
