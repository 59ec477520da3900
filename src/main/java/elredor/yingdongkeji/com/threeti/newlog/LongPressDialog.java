/*
 * Shows a popup menu of actions for one log resource. The constructor copies the NewLogMultiBean
 * into a LogResourceBean, then builds the popup. diaryType decides which rows are visible, and the
 * resource type decides each row's text colour. Building the popup dims the hosting Activity
 * window to 0.8 alpha, and onDismiss sets it back to 1. Each row click dismisses the popup and
 * passes the copied bean to the matching HandleCallback method. The context must be an Activity,
 * because both the dimming and the restore cast it.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

public class LongPressDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * 0 shows every row and 1 hides relay, share, and rename; any other value leaves the layout's
     * own visibility.
     */
    private int diaryType = 0;
    private Context context;
    TextView tv_relay;
    TextView tv_save_as;
    TextView tv_share;
    /**
     * Built by convert and handed to every callback, so callers get a LogResourceBean rather than
     * the list item type.
     */
    LogResourceBean logResourceBean;
    NewLogMultiBean logMultiBean;

    HandleCallback handleCallback;

    /**
     * convert must run before init, because init reads the resource type from logResourceBean and
     * would get a null bean otherwise.
     */
    public LongPressDialog(Context context, int diaryType, NewLogMultiBean logMultiBean, HandleCallback handleCallback) {

        this.context = context;
        this.diaryType = diaryType;
        this.logMultiBean = logMultiBean;
        this.handleCallback = handleCallback;
        convert();
        init();
    }


    private void init() {
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_long_press, null));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(ScreenUtils.px(150));
        // A non-null background is what lets outside touches dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable());//背景透明
        setOutsideTouchable(true);//点击以外区域关闭窗口

        //获取文字控件
        tv_relay = (TextView) this.getContentView().findViewById(R.id.tv_relay);
        tv_save_as = (TextView) this.getContentView().findViewById(R.id.tv_save_as);
        tv_share = (TextView) this.getContentView().findViewById(R.id.tv_share);

        //根据传入的日志类型显示或隐藏选项
        switch (diaryType) {
            case 0:
                getContentView().findViewById(R.id.ll_relay).setVisibility(View.VISIBLE);
                getContentView().findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
                getContentView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);

                getContentView().findViewById(R.id.ll_rename).setVisibility(View.VISIBLE);
                getContentView().findViewById(R.id.view_rename).setVisibility(View.VISIBLE);
                break;
            case 1:
                // Type 1 keeps only "see detail" and "save as"; the dividers for the hidden rows
                // are hidden too so no stray lines remain.
                getContentView().findViewById(R.id.ll_relay).setVisibility(View.GONE);
                getContentView().findViewById(R.id.ll_share).setVisibility(View.GONE);
                getContentView().findViewById(R.id.view_line).setVisibility(View.GONE);

                getContentView().findViewById(R.id.ll_rename).setVisibility(View.GONE);
                getContentView().findViewById(R.id.view_rename).setVisibility(View.GONE);
                break;
        }
        getContentView().findViewById(R.id.ll_see_detail).setOnClickListener(this);
        getContentView().findViewById(R.id.ll_rename).setOnClickListener(this);
        getContentView().findViewById(R.id.ll_relay).setOnClickListener(this);
        getContentView().findViewById(R.id.ll_save_as).setOnClickListener(this);
        getContentView().findViewById(R.id.ll_share).setOnClickListener(this);


        //根据资源类型设置各选项的文字颜色
        switch (logResourceBean.getType()) {
            case "img":
                tv_relay.setTextColor(context.getResources().getColor(R.color.black));
                tv_save_as.setTextColor(context.getResources().getColor(R.color.black));
                tv_share.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case "mv":
                tv_relay.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                tv_save_as.setTextColor(context.getResources().getColor(R.color.black));
                tv_share.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case "voice":
                tv_relay.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                tv_save_as.setTextColor(context.getResources().getColor(R.color.black));
                tv_share.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            case "position":
                tv_relay.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                tv_save_as.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                tv_share.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            case "file":
                tv_relay.setTextColor(context.getResources().getColor(R.color.textcolo_grayl_ight));
                tv_save_as.setTextColor(context.getResources().getColor(R.color.black));
                tv_share.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }

        //设置窗口背景半透明
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.8f;
        window.setAttributes(lp);

        //关闭时恢复窗口背景
        this.setOnDismissListener(this);
    }

    public void show() {
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first, so onDismiss has restored the window alpha before the
        // callback runs.
        switch (v.getId()) {
            case R.id.ll_see_detail:
                dismiss();
                handleCallback.seeDetail(logResourceBean);
                break;
            case R.id.ll_rename:
                dismiss();
                handleCallback.reName(logResourceBean);
                break;
            case R.id.ll_share:
                dismiss();
                handleCallback.share(logResourceBean);
                break;
            case R.id.ll_save_as:
                dismiss();
                handleCallback.saveAs(logResourceBean);
                break;
            case R.id.ll_relay:
                dismiss();
                handleCallback.relay(logResourceBean);
                break;
        }
    }


    @Override
    public void onDismiss() {
        //关闭PopupWindow时，让窗口背景恢复成原样
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * Each method receives the same LogResourceBean copied at construction, one method per menu
     * row.
     */
    public interface HandleCallback {
        void seeDetail(LogResourceBean resourceBean);

        void reName(LogResourceBean resourceBean);

        void relay(LogResourceBean resourceBean);

        void share(LogResourceBean resourceBean);

        void saveAs(LogResourceBean resourceBean);
    }

    /**
     * Copies field by field from logMultiBean, which must not be null; only the fields listed here
     * reach the callbacks.
     */
    private void convert() {

        logResourceBean = new LogResourceBean();
        logResourceBean.setContent(logMultiBean.getContent());
        logResourceBean.setDiaryId(logMultiBean.getDiaryId());
        logResourceBean.setType(logMultiBean.getType());
        logResourceBean.setDiaryResourceId(logMultiBean.getDiaryResourceId());
        logResourceBean.setUrl(logMultiBean.getUrl());
        logResourceBean.setName(logMultiBean.getName());
        logResourceBean.setStatus(logMultiBean.getStatus());
        logResourceBean.setCreatePerson(logMultiBean.getCreatePerson());
        logResourceBean.setCreateTime(logMultiBean.getCreateTime());
        logResourceBean.setUpdateTime(logMultiBean.getUpdateTime());
        logResourceBean.setEnteringTime(logMultiBean.getEnteringTime());
        logResourceBean.setSize(logMultiBean.getSize());
        logResourceBean.setDuration(logMultiBean.getDuration());
        logResourceBean.setOrgName(logMultiBean.getOrgName());
        logResourceBean.setDepartmentName(logMultiBean.getDepartmentName());
        logResourceBean.setDiaryLookType(logMultiBean.getDiaryLookType());
        logResourceBean.setProjectId(logMultiBean.getProjectId());
    }
}
