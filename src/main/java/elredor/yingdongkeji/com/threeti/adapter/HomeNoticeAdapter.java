/*
 * Turns a JSON payload into notice rows for a home-screen panel. initData parses six arrays (read
 * and unread project notices, version updates and update logs) into bean lists.
 * notifyDataSetChanged clears the four host layouts registered through addParentLayout, merges the
 * notice and log beans, sorts them newest first and inflates the first two into layout1 and
 * layout2. Each row shows an avatar, a title, a source label, a formatted time and an unread dot,
 * and a click is routed by bean type to OnItemClickListener. A Handler-posted runnable can rotate
 * rows through layout1 to layout3 with slide animations, tracked by three index fields. The
 * expected call order is constructor, addParentLayout for types 1 to 4, initData, then
 * notifyDataSetChanged.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.HomeBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectNoticeReadBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectUpdateLogReadBean;
import elredor.yingdongkeji.com.threeti.Bean.VersionReadBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class HomeNoticeAdapter {
    //动画时间，播放间隔
    private static final long ANIMATION_DURATION = 1000;
    /**
     * Delay in milliseconds between one rotation of the displayed rows and the next; each slide
     * itself lasts ANIMATION_DURATION.
     */
    private static final long ANIMATION_INTERVAL = 5000;
    /**
     * Created lazily by startAnimation on the calling thread's Looper, and set back to null by
     * removeAllView so the next start gets a fresh one.
     */
    private Handler mHandler;
    private static final String TAG = "HomeNoticeAdapter";
    private Context context;
    private LayoutTransition transition;
    /**
     * Screen metrics read once in the constructor; widthPixels sets how far the layout-transition
     * animators slide.
     */
    private DisplayMetrics metrics;
    //消息数据集合
    private ArrayList<HomeBean> noticeArray;
    //事件变更数据集合
    private ArrayList<HomeBean> logArray;
    //版本更新数据集合
    private ArrayList<HomeBean> versionArray;

    /**
     * The six lists below are filled by initData. They are replaced on every call, so beans from
     * an earlier payload do not carry over.
     */
    private List<ProjectNoticeReadBean> noticeUnReadBeans;
    private List<ProjectNoticeReadBean> noticeReadBeans;
    private List<VersionReadBean> versionUnReadBeans;
    private List<VersionReadBean> versionReadBeans;
    private List<ProjectUpdateLogReadBean> logUnReadBeans;
    private List<ProjectUpdateLogReadBean> logReadBeans;

    /**
     * Host containers registered through addParentLayout. All four must be set before
     * notifyDataSetChanged, because removeAllView clears every one of them.
     */
    private RelativeLayout layout1, layout2, layout3, layout4;

    /**
     * Raw JSON last passed to initData, kept so callers can read it back through getCurrentData.
     */
    private String currentData;

    /**
     * Becomes true only when sortCollection has put at least one row into layout1, and is reset to
     * false at the start of every notifyDataSetChanged.
     */
    private boolean haveData;

    public HomeNoticeAdapter(Context context) {
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
        // initLayoutTransition needs metrics, so it must run after metrics is assigned on the line
        // above.
        initLayoutTransition();
        haveData=false;
    }

    public boolean isHaveData() {
        return haveData;
    }
    private void initLayoutTransition() {
        transition = new LayoutTransition();
        // Appearing views slide in from one screen width to the left; disappearing views slide out
        // by one screen width to the right. For example, on a 1080-pixel screen they move from
        // -1080 to 0 and from 0 to 1080.
        transition.setAnimator(LayoutTransition.APPEARING, createAnimator(-metrics.widthPixels, 0));
        transition.setAnimator(LayoutTransition.DISAPPEARING, createAnimator(0, metrics.widthPixels));
    }

    private Animator createAnimator(float start, float end) {
        String PROPERTY_NAME = "translationX";
        // The target is null because LayoutTransition assigns each animator to the view it
        // animates. Only translationX changes, over ANIMATION_DURATION.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, PROPERTY_NAME, start, end).setDuration(ANIMATION_DURATION);
        return animator;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the row types. onPushNoticeClick comes from the empty-state row instead of
     * from a bean.
     */
    public interface OnItemClickListener {

        void onVersionClick(VersionReadBean versionReadBean);

        void onLogClick(ProjectUpdateLogReadBean projectUpdateLogReadBean);

        void onNoticeClick(ProjectNoticeReadBean projectNoticeReadBean);

        void onPushNoticeClick();

    }

    /**
     * 获取item
     */
    public View getView(HomeBean homeBean) {
        // Every call inflates a new row; rows are never recycled. The bean is stored as the view's
        // tag so the click handler can read it back without holding a reference to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_notice1, null);
        initViewHolder(view, homeBean);
        view.setTag(homeBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchClickCallback((HomeBean) view.getTag());
            }
        });
        return view;
    }


    /**
     * Dispatches on the runtime class of the bean. A type not matched shows a short toast, and
     * nothing happens at all while no listener is set.
     */
    private void switchClickCallback(HomeBean object) {
        if (onItemClickListener != null) {
            if (object instanceof ProjectNoticeReadBean) {
                onItemClickListener.onNoticeClick((ProjectNoticeReadBean) object);
            } else if (object instanceof VersionReadBean) {
                onItemClickListener.onVersionClick((VersionReadBean) object);

            } else if (object instanceof ProjectUpdateLogReadBean) {
                onItemClickListener.onLogClick((ProjectUpdateLogReadBean) object);

            } else {
                ToastUitl.showShort("未知点击类型");
            }
        }
    }

    /**
     * Placeholder row for when there is nothing to show. Clicking it asks the listener to open the
     * push-notice flow.
     */
    private View getNoticeEmptyLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_notice_empty, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPushNoticeClick();
                }
            }
        });
        return view;
    }

    /**
     * Fills the row's widgets according to the bean's class. Each branch hides the unread dot only
     * when lookORunlook equals "look", so that field must be non-null. TimeUtils is passed null as
     * its second argument in every branch.
     */
    private void initViewHolder(View view, HomeBean homeBean) {
        EaseImageView mNoticeAvatar = (EaseImageView) view.findViewById(R.id.noticeAvatar);
        TextView mNoticeTitle = (TextView) view.findViewById(R.id.noticeTitle);
        TextView mNoticeIdentity = (TextView) view.findViewById(R.id.noticeIdentity);
        TextView mNoticeTime = (TextView) view.findViewById(R.id.noticeTime);
        View mNoticeUnread = view.findViewById(R.id.noticeUnread);
        if (homeBean instanceof ProjectNoticeReadBean) {
            ProjectNoticeReadBean projectNoticeReadBean = (ProjectNoticeReadBean) homeBean;
            ImageLoader.loadAvatar(context,projectNoticeReadBean.getMainPic(),mNoticeAvatar);
            mNoticeTitle.setText(projectNoticeReadBean.getTitle());
            mNoticeIdentity.setText(projectNoticeReadBean.getUserName() + "    ");
            mNoticeTime.setText(TimeUtils.getDateToString(projectNoticeReadBean.getCreateTime(),null));
            mNoticeUnread.setVisibility(projectNoticeReadBean.getLookORunlook().equals("look") ? View.GONE : View.VISIBLE);
        }
        if (homeBean instanceof VersionReadBean) {
            VersionReadBean versionReadBean = (VersionReadBean) homeBean;
            mNoticeAvatar.setImageResource(R.drawable.push);
            mNoticeTitle.setText("链工作" + versionReadBean.getVersionName() + "新版本，快来更新体验吧！");
            mNoticeIdentity.setText("智能推荐");
            mNoticeTime.setText(TimeUtils.getDateToString(versionReadBean.getCreateTime(),null));
            mNoticeUnread.setVisibility(versionReadBean.getLookORunlook().equals("look") ? View.GONE : View.VISIBLE);
        }
        if (homeBean instanceof ProjectUpdateLogReadBean) {
            ProjectUpdateLogReadBean projectUpdateLogReadBean = (ProjectUpdateLogReadBean) homeBean;
            // Update-log rows use a fixed icon with the avatar border colour set to 0, and
            // settitleColor highlights the key action word in the title.
            mNoticeAvatar.setImageResource(R.drawable.ic_newindex_projectchange);
            mNoticeAvatar.setBorderColor(0);
            settitleColor(projectUpdateLogReadBean.getUpdateDesc(), mNoticeTitle);
            mNoticeIdentity.setText("事件变更");
            mNoticeTime.setText(TimeUtils.getDateToString(projectUpdateLogReadBean.getCreateTime(),null));
            mNoticeUnread.setVisibility(projectUpdateLogReadBean.getLookORunlook().equals("look") ? View.GONE : View.VISIBLE);
        }
    }

    public String getCurrentData() {
        // Returns "" in place of null or an empty string, so callers never need a null check
        // before initData has run.
        return TextUtils.isEmpty(currentData)?"":currentData;
    }

    /**
     * The payload must have a "data" field whose value is a JSON object holding the six named
     * arrays. Each array is turned back into a string and parsed again as typed beans. The three
     * index fields are reset to -1 so the next rotation starts from the first item.
     */
    public void initData(String data) {
        currentData = data;
        presentNoticeIndex1 = -1;
        presentNoticeIndex2 = -1;
        presentNoticeIndex3 = -1;
        JSONObject result = JSON.parseObject(JSON.parseObject(data).getString("data"));
        JSONArray noticeUnReadArray = JSON.parseArray(result.getString("projectNoticeUnRead"));
        JSONArray versionUnReadArray = JSON.parseArray(result.getString("versionUnRead"));
        JSONArray logUnReadArray = JSON.parseArray(result.getString("projectUpdateLogUnReadList"));
        JSONArray noticeReadArray = JSON.parseArray(result.getString("projectNoticeRead"));
        JSONArray versionReadArray = JSON.parseArray(result.getString("versionRead"));
        JSONArray logReadArray = JSON.parseArray(result.getString("projectUpdateLogReadList"));
        noticeUnReadBeans = JSON.parseArray(noticeUnReadArray.toJSONString(), ProjectNoticeReadBean.class);
        noticeReadBeans = JSON.parseArray(noticeReadArray.toJSONString(), ProjectNoticeReadBean.class);
        versionUnReadBeans = JSON.parseArray(versionUnReadArray.toJSONString(), VersionReadBean.class);
        versionReadBeans = JSON.parseArray(versionReadArray.toJSONString(), VersionReadBean.class);
        logUnReadBeans = JSON.parseArray(logUnReadArray.toJSONString(), ProjectUpdateLogReadBean.class);
        logReadBeans = JSON.parseArray(logReadArray.toJSONString(), ProjectUpdateLogReadBean.class);

    }



    /**
     * Type 1 to 4 picks the slot. Any other value is ignored, and registering the same type again
     * replaces the earlier layout.
     */
    public void addParentLayout(int type, RelativeLayout frameLayout) {
        switch (type) {
            case 1:
                layout1 = frameLayout;
                break;
            case 2:
                layout2 = frameLayout;
                break;
            case 3:
                layout3 = frameLayout;
                break;
            case 4:
                layout4 = frameLayout;
                break;
        }
    }

    /**
     * Rebuilds the panel from the lists that initData parsed, so initData must have run first.
     * Views are cleared and any pending rotation is cancelled before the new list is built, so no
     * old row or runnable survives the refresh.
     */
    public void notifyDataSetChanged() {
        removeAllView();
        noticeArray = new ArrayList<>();//消息
        haveData = false;
        sortCollection();
    }

    /**
     * Merges unread and read notices, then unread and read update logs, into noticeArray. Only the
     * first two items are shown, in layout1 and layout2.
     */
    private void sortCollection() {
        noticeArray.addAll(noticeUnReadBeans);
        noticeArray.addAll(noticeReadBeans);
        noticeArray.addAll(logUnReadBeans);
        noticeArray.addAll(logReadBeans);
        Comparator<HomeBean> comparator = new Comparator<HomeBean>() {
            @Override
            public int compare(HomeBean o1, HomeBean o2) {
                // Orders by getTime in descending order, so the newest comes first. Ties return 0,
                // and Collections.sort is stable, so equal times keep their insertion order:
                // unread notices, read notices, unread logs, then read logs.
                return o1.getTime() < o2.getTime() ? 1 : (o1.getTime() > o2.getTime() ? -1 : 0);
            }
        };
        Collections.sort(noticeArray, comparator);
        if (noticeArray.size() > 0) {
            layout1.addView(getView(noticeArray.get(0)));
            haveData=true;
        }
        if (noticeArray.size() > 1) {
            layout2.addView(getView(noticeArray.get(1)));
        }

    }

    private void notifyLayoutInitView() {
        if (noticeArray.size() == 0) {
            layout1.addView(getNoticeEmptyLayout());
        }
        if (noticeArray.size() > 0) {
            layout1.addView(getView(noticeArray.get(0)));
            presentNoticeIndex1 = 0;
        }
        if (noticeArray.size() > 1) {
            layout2.addView(getView(noticeArray.get(1)));
            presentNoticeIndex2 = 1;
        }
        if (noticeArray.size() > 2) {
            layout3.addView(getView(noticeArray.get(2)));
            presentNoticeIndex3 = 2;
        }
        if (noticeArray.size() > 3) {
            startAnimation();
        }
        if (logArray.size() > 0) {
            layout4.addView(getView(logArray.get(0)));
        }
    }

    /**
     * Positions in noticeArray of the items now shown in layout1, layout2 and layout3, or -1
     * before any rotation. The rotation logic expects them to be consecutive, wrapping around the
     * end of the list.
     */
    private int presentNoticeIndex1;
    private int presentNoticeIndex2;
    private int presentNoticeIndex3;


    //切换数据
    private void notifyLayoutChangedData() {
        // notifyVariable counts the items after the one in layout3. For example, with 7 items and
        // index3 = 2 it is 4, so the rows move on to items 3, 4 and 5; then index3 = 5 gives 1,
        // which wraps to items 6, 0 and 1.
        int notifyVariable=0;
        int dataSize = noticeArray.size();
        // Rotation only happens with more than three items; with three or fewer, every item
        // already fits on screen.
        if (dataSize > 3) {
            notifyVariable=dataSize-presentNoticeIndex3-1;
            // An index3 below 2 means the last step wrapped or this is the first step (-1). With 4
            // items and index3 = 1 (showing 3, 0, 1), notifyVariable is 2 and the next rows are 2,
            // 3 and 0. With index3 = -1 the rows start at 0, 1 and 2.
            if (presentNoticeIndex3 < 2) {
                if (notifyVariable >= 3) {
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = presentNoticeIndex3 + 1)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = presentNoticeIndex1 + 1)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = presentNoticeIndex2 + 1)));
                }
                if (notifyVariable == 2) {
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = 2)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = 3)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = 0)));
                }
            } else {
                // Zero items are left after layout3, so the display restarts from the beginning of
                // the list.
                if (notifyVariable == 0) {
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = 0)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = 1)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = 2)));
                }
                if (notifyVariable == 1) {
                    // One item is left: it goes into layout1 and the list wraps to items 0 and 1
                    // for the other two slots.
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = noticeArray.size() - 1)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = 0)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = 1)));
                }

                if (notifyVariable == 2) {
                    // Two items are left: they fill layout1 and layout2, and layout3 wraps to item
                    // 0.
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = noticeArray.size() - 2)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = noticeArray.size() - 1)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = 0)));
                }

                if (notifyVariable >= 3) {
                    // Adding 3 to each index works only because the three slots hold consecutive
                    // positions here. For example, 2, 3, 4 becomes 5, 6, 7.
                    notifyChanged(layout1, noticeArray.get((presentNoticeIndex1 = presentNoticeIndex1 + 3)));
                    notifyChanged(layout2, noticeArray.get((presentNoticeIndex2 = presentNoticeIndex2 + 3)));
                    notifyChanged(layout3, noticeArray.get((presentNoticeIndex3 = presentNoticeIndex3 + 3)));
                }
            }
        }
    }

    /**
     * Each run rotates the rows once and then re-posts itself, which makes a loop every
     * ANIMATION_INTERVAL. removeAllView stops it by removing the callback.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            notifyLayoutChangedData();
            startAnimation();
        }
    };

    private void startAnimation() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // postDelayed schedules one run; the loop continues only because mRunnable calls
        // startAnimation again.
        mHandler.postDelayed(mRunnable, ANIMATION_INTERVAL);
    }

    /**
     * Keeps at most one outgoing view per slot. A child at index 1 is removed at once, the child
     * at index 0 slides out and is removed when its animation ends, and then the new row slides
     * in.
     */
    private void notifyChanged(RelativeLayout relativeLayout, HomeBean homeBean) {
        if (relativeLayout.getChildCount() > 0) {
            if (relativeLayout.getChildCount() > 1) {
                relativeLayout.removeView(relativeLayout.getChildAt(1));
            }
            View child = relativeLayout.getChildAt(0);
            removeViewAnimation(relativeLayout,child);
        }
        // The new row is added even when the slot was empty, so the first rotation fills empty
        // slots too.
        addViewAnimation(relativeLayout, getView(homeBean));
    }
    private void addViewAnimation(RelativeLayout relativeLayout,View view){
        relativeLayout.addView(view);
        // Starts one container width to the left and slides to its resting place. For example, a
        // 720-pixel-wide slot moves from -720 to 0. If the container has not been laid out yet,
        // its width is 0 and no movement is seen.
        TranslateAnimation translateAnimation = new TranslateAnimation(-1*relativeLayout.getWidth(),0,0,0);
        translateAnimation.setDuration(ANIMATION_DURATION);
        view.setAnimation(translateAnimation);
        translateAnimation.start();
    }
    private void removeViewAnimation(RelativeLayout relativeLayout,View view){
        // Slides the old row one container width to the right. The view stays a child until
        // onAnimationEnd removes it, which is why notifyChanged can find two children.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,relativeLayout.getWidth(),0,0);
        translateAnimation.setDuration(ANIMATION_DURATION);
        view.setAnimation(translateAnimation);
        translateAnimation.start();
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeLayout.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Clears every host layout and cancels any rotation posted on the current Handler. Dropping
     * the Handler makes the next startAnimation create a new one.
     */
    private void removeAllView() {
        layout1.removeAllViews();
        layout2.removeAllViews();
        layout3.removeAllViews();
        layout4.removeAllViews();
        if(mHandler!=null){
            mHandler.removeCallbacks(mRunnable);
            mHandler=null;
        }
    }

    /**
     * The branch order sets which keyword wins when a description contains more than one; for
     * example, text with both "创建" and "修改" highlights "创建", because that test comes first. An
     * empty description falls back to a fixed title, and text matching no keyword is shown plain.
     */
    private void settitleColor(String updateDesc, TextView mTitleTv) {
        if(TextUtils.isEmpty(updateDesc)){
            mTitleTv.setText("项目事件变更");
            return;
        }
        if (updateDesc.contains("删除并退出")) {
            setLightText(updateDesc, "删除并退出项目", null, mTitleTv);
        } else if (updateDesc.contains("创建")) {
            setLightText(updateDesc, "创建", null, mTitleTv);
        } else if (updateDesc.contains("成为")) {
            // Every case under "成为" highlights the same keyword "成为", whatever the dash split or
            // role text.
            String[] strings = updateDesc.split("-");
            if (strings != null && strings.length > 1) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("单位成员")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("部门负责人")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("成员")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("单位代表")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else {
                setLightText(updateDesc, "成为", null, mTitleTv);
            }
        } else if (updateDesc.contains("改名为")) {
            setLightText(updateDesc, "改名为", null, mTitleTv);
        } else if (updateDesc.contains("归档")) {
            if (updateDesc.contains("被归档")) {
                // With a dash, the last dash-separated segment is highlighted. For "alpha-beta被归档"
                // that is "beta被归档". Without a dash, the whole description is highlighted.
                String[] strings = updateDesc.split("-");
                if (strings != null && strings.length > 1) {
                    setLightText(updateDesc, null, strings[strings.length-1], mTitleTv);
                } else {
                    setLightText(updateDesc, updateDesc, null, mTitleTv);
                }
            } else {
                setLightText(updateDesc, "归档", null, mTitleTv);

            }
        } else if (updateDesc.contains("修改")) {
            setLightText(updateDesc, "修改", null, mTitleTv);

        } else if (updateDesc.contains("被删除")) {
            setLightText(updateDesc, "被删除", null, mTitleTv);

        } else if (updateDesc.contains("拒绝")) {
            setLightText(updateDesc, "拒绝", null, mTitleTv);

        } else if (updateDesc.contains("同意")) {
            setLightText(updateDesc, "同意", null, mTitleTv);

        } else {
            mTitleTv.setText(updateDesc);
        }

    }


    /**
     * Colours the first occurrence of light and of light2 in updateDesc, matched with indexOf. A
     * keyword that is null, empty or not found adds no span, and an empty updateDesc leaves the
     * TextView's text unchanged.
     */
    private void setLightText(String updateDesc, String light, String light2, TextView textView) {
        if (!TextUtils.isEmpty(updateDesc)) {
            SpannableString builder = new SpannableString(updateDesc);
            if (!TextUtils.isEmpty(light)) {
                int ageStart = updateDesc.indexOf(light);
                if (ageStart >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the keyword.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_colo_red_light2)),
                            ageStart, ageStart + light.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(light2)) {
                int ageStart2 = updateDesc.indexOf(light2);
                if (ageStart2 >= 0) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_colo_red_light2)),
                            ageStart2, ageStart2 + light2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(builder);
        }
    }


}
