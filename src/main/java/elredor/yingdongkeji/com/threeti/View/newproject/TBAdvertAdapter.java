/*
 * Supplies item views for a list of TBAdvert records: getCount and getItem expose the list,
 * makeView inflates an empty item layout, and bindView fills that layout according to the record's
 * style. The notice, updateLogs and systemNotice styles each choose a header placeholder image and
 * title text. updateLogs titles go through settitleColor, which matches known phrases and passes
 * keywords to setLightText to colour them. Time and the unread marker are set for every non-null
 * record whatever its style, and header images load only while the context is an Activity that is
 * not destroyed.
 */
package elredor.yingdongkeji.com.threeti.View.newproject;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.newmessages.TBAdvert;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class TBAdvertAdapter implements IAdvertAdapter<TBAdvert> {
    private List<TBAdvert> mDatas;
    private Context mContext;
    private final UserUtils userUtils;

    public TBAdvertAdapter(Context context, List<TBAdvert> tbAdverts) {
        super();
        this.mContext = context;
        this.mDatas = tbAdverts;
        userUtils = new UserUtils();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return mDatas == null ? 0:mDatas.size();
    }

    @Override
    public TBAdvert getItem(int i) {
        // A missing list or an index at or past the end yields a fresh empty TBAdvert instead of
        // throwing; for example, with 3 items getItem(3) returns new TBAdvert().
        return (mDatas==null||mDatas.size()<1||mDatas.size()<=i)?new TBAdvert():mDatas.get(i);
    }

    @Override
    public View makeView() {
        // 将其转化为视图对象
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_advert_newindex, null);
        // The view was inflated with no parent, so it is returned unattached and layout params
        // from the XML root are not generated for it.
        return view;
    }

    @Override
    public void bindView(View view, TBAdvert data) {
        // A null record leaves the view exactly as it was, including whatever an earlier bind put
        // there.
        if (data!=null) {
            // 根据data设置对应的视图显示 --》 绑定这个视图
            // 拿到控件
            ImageView mHeader=view.findViewById(R.id.item_newIndex_ev);
            ImageView mUnread=view.findViewById(R.id.msgList_unread_iv);
            TextView mTitle=view.findViewById(R.id.item_newindex_title);
            TextView mContent=view.findViewById(R.id.item_newindex_content);
            TextView mTime=view.findViewById(R.id.item_newindex_time);

            // Each style touches only its own widgets; an unrecognised style leaves title, header
            // and content unchanged but still updates the time and unread marker below.
            if (TextUtils.equals("notice", data.getStyle())) { // 公告
                // The title falls back to the notice text; both empty clears the recycled title.
                if (!TextUtils.isEmpty(data.getTitle())){
                    mTitle.setText(data.getTitle());
                }else{
                    mTitle.setText(data.getProjectNotice());
                }

                // Glide loading is skipped when the context is not a live Activity, so the header
                // keeps its previous image in that case.
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
                    GlideImgManager.glideLoader(mContext, data.getMainPic(), R.mipmap.man_head, R.mipmap.man_head, mHeader);
                }
                // Content is the user name followed by text built by
                // UserUtils.setUserNameFromLevel from organisation, department and position; only
                // this branch sets content, so other styles keep whatever content the view last
                // held.
                mContent.setText(data.getUserName() + UserUtils.setUserNameFromLevel(data.getOrgName(), data.getDepartmentName(), data.getPosition()));

            }else if(TextUtils.equals("updateLogs",data.getStyle())){ // 工程动态信息
                // The update description becomes the title with its recognised keywords coloured.
                settitleColor(data.getUpdateDesc(),mTitle);
                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
                    GlideImgManager.glideLoader(mContext, data.getMainPic(), R.drawable.ic_newindex_projectchange, R.drawable.ic_newindex_projectchange, mHeader);
                }

            }else if(TextUtils.equals("systemNotice",data.getStyle())){ // 系统公告

                if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
                    GlideImgManager.glideLoader(mContext, data.getMainPic(), R.drawable.logo, R.drawable.logo, mHeader);
                }

                String desc=data.getDesc();
                if (!TextUtils.isEmpty(data.getVersionName())){
                    // Only this branch forces the title visible; the fallback branch and other
                    // styles leave visibility as it is.
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setText("链工作"+data.getVersionName()+"新版本更新了，快来体验吧！");
                }else{
                    mTitle.setText("链工作有新版本了，快来更新吧!");
                }

            }
            // createTime is formatted by TimeUtils.getDateToString for every style.
            mTime.setText(TimeUtils.getDateToString(data.getCreateTime(),null));

            // The flag must equal "unlook" exactly; INVISIBLE hides the marker but keeps its space
            // in the row.
            if (TextUtils.equals("unlook",data.getLookORunlook())){
                mUnread.setVisibility(View.VISIBLE);
            }else{
                mUnread.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 标题颜色
     */
    private void settitleColor(String title, TextView mTitleTv) {
        // Phrases are checked in a fixed order and the first match returns, so a title containing
        // several phrases is coloured by the earliest check; an empty title shows a default label
        // instead.
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setText("项目事件变更");
            return;
        }

        // XX删除并退出项目
        if (title.contains("删除并退出")) {
            String key1 = "删除并退出项目";
            // setLightText colours only the first occurrence of the phrase and shows the full
            // title.
            setLightText(title, key1, null, mTitleTv);
            return;
        }
        // XX创建了新单位
        if (title.contains("创建了新单位")) {
            String key1 = "创建了新单位";
            setLightText(title, key1, null, mTitleTv);
            return;
        }
        // XX创建了新部门
        if (title.contains("创建了新部门")) {
            String key1 = "创建了新部门";
            setLightText(title, key1, null, mTitleTv);
            return;
        }
        // 成为
        if (title.contains("成为")) {

            // For example "A成为B-C" splits into ["A成为B", "C"], so both 成为 and the role C are
            // coloured; any hyphen routes here before the role-name checks.
            String[] split = title.split("-"); // xx1成为xx2-xx3
            // 分割之后 长度大于1 说明一定有最后一个就是角色
            if (split != null && split.length > 1) {
                // 直接取最后一个
                setLightText(title, "成为", split[split.length - 1], mTitleTv);
                return;
            }

            // 其次判断分割线--- 否则判断包含哪一个字符
            if (title.contains("单位成员")) {
                // xx1成为xx2单位成员
                setLightText(title, "成为", "单位成员", mTitleTv);
                return;
            }
            // 部门负责人
            if (title.contains("部门负责人")) {
                // xx1成为xx2部门负责人
                setLightText(title, "成为", "部门负责人", mTitleTv);
                // 单位成员 is checked before the plain 成员 test because 成员 occurs inside it and that
                // later test colours only 成为.
                return;
            }
            // 成员
            if (title.contains("成员")) {
                // xx1成为xx2成员
                setLightText(title, "成为", null, mTitleTv);
                return;
            }

            // 单位代表
            if (title.contains("单位代表")) {
                // xx1成为xx2单位代表
                setLightText(title, "成为", "单位代表", mTitleTv);
                // Reached only when no earlier role matched, since a title with 成员 already
                // returned.
                return;
            }
            // 只高亮"成为"
            setLightText(title, "成为", null, mTitleTv);
            return;
        }
        // 改名为
        if (title.contains("改名为")) {
            // xx1改名为xx2
            setLightText(title, "改名为", null, mTitleTv);
            return;
        }

        if (title.contains("归档")) {// 归档有二个情况
            // xx被归档
            if (title.contains("被归档")) {
                // - 分割之后 直接取最后一个
                String[] split = title.split("-");
                // For example "X被归档-Y" colours only Y, because the null first key is skipped.
                if (split != null && split.length > 1) {
                    //xx1 被归档 xx2
                    setLightText(title, null, split[split.length - 1], mTitleTv);
                    return;
                }
                // With no hyphen the whole title is the key, so the span runs from 0 to its full
                // length.
                setLightText(title, title, null, mTitleTv);
            } else {
                // Any other archive title colours just the first 归档.
                setLightText(title, "归档", null, mTitleTv);
            }
            return;
        }


        // 否则完全展示
        mTitleTv.setText(title);
    }

    /**
     * Colours the first occurrence of each non-empty key in the same colour; a key not found is
     * skipped, and an empty title leaves the TextView untouched. For example "A改名为B" with key1 改名为
     * finds index 1 and colours characters 1 to 4.
     */
    private void setLightText(String title, String key1, String key2, TextView textView) {
        if (!TextUtils.isEmpty(title)) {

            SpannableString spannableString = new SpannableString(title);

            if (!TextUtils.isEmpty(key1)) {
                int index = title.indexOf(key1);
                if (index >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2)), index, index + key1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(key2)) {
                int index = title.indexOf(key2);
                if (index >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2)), index, index + key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The text is set once, after both spans are applied.
            textView.setText(spannableString);
        }
    }
}
