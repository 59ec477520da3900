package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's modified chat UI kit: the list of conversations. Rows (built in code)
 * show the name, the last message, its time and the unread count. When the list's tag is a Map
 * with a "conversationlist" entry (a list of ids), only those conversations are shown. A tap calls
 * chatItemClickCallBack; swiping a row to the left shows its delete button, which calls
 * chatItemDeleteCallBack. Positions passed to the listener and taken by getItem count header
 * views, as ListView positions do.
 */
public class EaseConversationList extends ListView {

    public interface EaseItemClickListener {
        void chatItemClickCallBack(View view, int position);

        void chatItemDeleteCallBack(View view, int position);
    }

    private final List<EMConversation> allConversations = new ArrayList<>();
    private final List<EMConversation> shown = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private EaseItemClickListener easeItemClickListener;
    private int swipedPosition = -1;
    private float downX;
    private float downY;

    public EaseConversationList(Context context) {
        super(context);
        setUp();
    }

    /**
     * This stub passes the attribute set only to ListView. The kit's constructor also reads its
     * own styled attributes here, such as the text colors and sizes of the rows.
     */
    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        setAdapter(adapter);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (swipedPosition >= 0) {
                    swipedPosition = -1;
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (easeItemClickListener != null && getItem(position) != null) {
                    easeItemClickListener.chatItemClickCallBack(view, position);
                }
            }
        });
    }

    public void setOnEaseItemClickLister(EaseItemClickListener listener) {
        this.easeItemClickListener = listener;
    }

    public void init(List<EMConversation> conversationList) {
        allConversations.clear();
        if (conversationList != null) {
            allConversations.addAll(conversationList);
        }
        refresh();
    }

    /** Shows the conversations again (filtered by the tag, latest first). */
    public void refresh() {
        List<String> only = null;
        Object tag = getTag();
        if (tag instanceof Map && ((Map<?, ?>) tag).get("conversationlist") instanceof List) {
            only = new ArrayList<>();
            for (Object id : (List<?>) ((Map<?, ?>) tag).get("conversationlist")) {
                only.add(String.valueOf(id).toLowerCase());
            }
        }
        shown.clear();
        for (EMConversation conversation : allConversations) {
            if (only == null || only.contains(conversation.conversationId().toLowerCase())) {
                shown.add(conversation);
            }
        }
        Collections.sort(shown, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        swipedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    /** The conversation at a list position (header rows count), or null for a header. */
    public EMConversation getItem(int position) {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null || position < 0 || position >= listAdapter.getCount()) {
            return null;
        }
        Object item = listAdapter.getItem(position);
        return item instanceof EMConversation ? (EMConversation) item : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dx < -3 * slop && Math.abs(dy) < Math.abs(dx) / 2) {
                    int position = pointToPosition((int) downX, (int) downY);
                    if (getItem(position) != null) {
                        swipedPosition = position - getHeaderViewsCount();
                        adapter.notifyDataSetChanged();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private String conversationName(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : id;
        }
        EMMessage last = conversation.getLastMessage();
        String name = "";
        if (last != null) {
            name = last.direct() == EMMessage.Direct.RECEIVE
                    ? last.getStringAttribute("userName", "")
                    : last.getStringAttribute("singleChatToUserName", "");
        }
        return TextUtils.isEmpty(name) ? id : name;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static final class RowHolder {
        TextView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
        TextView delete;
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                convertView = buildRow();
            }
            holder = (RowHolder) convertView.getTag();
            EMConversation conversation = shown.get(position);
            String name = conversationName(conversation);
            holder.avatar.setText(name.isEmpty() ? "" : name.substring(0, 1));
            holder.name.setText(name);
            EMMessage last = conversation.getLastMessage();
            String digest = last == null ? "" : EaseCommonUtils.getMessageDigest(last);
            if (conversation.isGroup() && EaseAtMessageHelper.get().hasAtMeMsg(conversation.conversationId())) {
                digest = "[有人@我]" + digest;
            }
            holder.message.setText(digest);
            holder.time.setText(last == null ? "" : EaseCommonUtils.getTimestampString(last.getMsgTime()));
            int unread = conversation.getUnreadMsgCount();
            holder.unread.setVisibility(unread > 0 ? VISIBLE : GONE);
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.delete.setVisibility(position == swipedPosition ? VISIBLE : GONE);
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipedPosition = -1;
                    adapter.notifyDataSetChanged();
                    if (easeItemClickListener != null) {
                        easeItemClickListener.chatItemDeleteCallBack(v, position + getHeaderViewsCount());
                    }
                }
            });
            return convertView;
        }

        private View buildRow() {
            Context context = getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), 0, dp(8));
            RowHolder holder = new RowHolder();

            holder.avatar = new TextView(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#009cff"));
            holder.avatar.setBackground(circle);
            holder.avatar.setGravity(Gravity.CENTER);
            holder.avatar.setTextColor(Color.WHITE);
            holder.avatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.addView(holder.avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(10), 0, dp(6), 0);
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.name.setSingleLine(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(holder.name);
            holder.message = new TextView(context);
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.message.setTextColor(Color.GRAY);
            holder.message.setSingleLine(true);
            holder.message.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(holder.message);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            right.setPadding(0, 0, dp(12), 0);
            holder.time = new TextView(context);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.time.setTextColor(Color.GRAY);
            right.addView(holder.time);
            holder.unread = new TextView(context);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(dp(9));
            badge.setColor(Color.RED);
            holder.unread.setBackground(badge);
            holder.unread.setTextColor(Color.WHITE);
            holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.unread.setGravity(Gravity.CENTER);
            holder.unread.setMinWidth(dp(18));
            holder.unread.setPadding(dp(4), 0, dp(4), 0);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18));
            badgeParams.topMargin = dp(4);
            right.addView(holder.unread, badgeParams);
            row.addView(right);

            holder.delete = new TextView(context);
            holder.delete.setText("删除");
            holder.delete.setTextColor(Color.WHITE);
            holder.delete.setBackgroundColor(Color.RED);
            holder.delete.setGravity(Gravity.CENTER);
            holder.delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(holder.delete, new LinearLayout.LayoutParams(dp(72), ViewGroup.LayoutParams.MATCH_PARENT));

            row.setTag(holder);
            return row;
        }
    }
}
