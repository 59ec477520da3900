/*
 * Backs a list of phone contacts that are sorted and grouped under the upper-case initial of each
 * name, with one check box per row. updateList sorts the caller's list in place and then resets
 * the static isSelected map, which holds one flag per position. getView reads those flags, and
 * getLetterPosition finds where a group starts so the list can jump to it. The map is keyed only
 * by position, so every reorder has to go through updateList, or the checks end up on the wrong
 * people.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ContactBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Phone contacts with a check box each, grouped under the initial of the name. Names that do not
 * start with a Latin letter go under "#". The check state is kept in the static isSelected map,
 * keyed by list position.
 */
public class ContactAdapter extends BaseAdapter {
    /**
     * Shared by every instance and read by outside code through getIsSelected, so two live contact
     * lists would overwrite each other's checks.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<ContactBean> contactBeans;
    private CheckBoxListener checkBoxListener;

    public ContactAdapter(Context context, List<ContactBean> contactBeans, CheckBoxListener checkBoxListener) {
        this.context = context;
        this.contactBeans = contactBeans;
        this.checkBoxListener = checkBoxListener;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the static map for all instances, even though the method is called on one adapter.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ContactAdapter.isSelected = isSelected;
    }

    /**
     * Sorts the contacts by initial ("#" last), clears every check and redraws the list.
     */
    public void updateList() {
        // Collections.sort is stable, so contacts under the same letter keep the order they had in
        // the list. For example, "Bob", "#" and "Ann" sort to "Bob", "Ann", "#", because both B
        // and A count as equal.
        Collections.sort(contactBeans, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean a, ContactBean b) {
                String la = getLetter(a);
                String lb = getLetter(b);
                if (la.equals(lb)) {
                    return 0;
                }
                // Puts the "#" group after every letter group. Plain compareTo would put it first,
                // because '#' sorts before 'A'.
                if ("#".equals(la)) {
                    return 1;
                }
                if ("#".equals(lb)) {
                    return -1;
                }
                return la.compareTo(lb);
            }
        });
        // The old flags belonged to the positions before the sort, so all of them are dropped and
        // each row is stored as unchecked.
        isSelected.clear();
        for (int i = 0; i < contactBeans.size(); i++) {
            isSelected.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the first contact under letter, or -1 when there is none.
     */
    public int getLetterPosition(String letter) {
        // This is a linear scan that returns the first match. After updateList has sorted the
        // list, that match is the top of the group. The check ignores case, so "b" finds the "B"
        // group.
        for (int i = 0; i < contactBeans.size(); i++) {
            if (getLetter(contactBeans.get(i)).equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null or empty name, or a first character outside A–Z after upper-casing (a digit, a CJK
     * character or an accented letter), gives "#".
     */
    private String getLetter(ContactBean bean) {
        String name = bean.getName();
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }

    @Override
    public int getCount() {
        return contactBeans == null ? 0 : contactBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return contactBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_adapter, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_contact_letter);
            holder.name = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_contact_phone);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_contact_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contactBeans = contactBeans;
        ContactBean bean = contactBeans.get(position);
        String letter = getLetter(bean);
        // The initial is shown only above the first contact of its group.
        if (position == 0 || !letter.equals(getLetter(contactBeans.get(position - 1)))) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getPhone());
        // A position missing from the map counts as unchecked instead of failing when the Boolean
        // is unboxed.
        Boolean checked = isSelected.get(position);
        // The box itself takes no clicks; the list's item click toggles it through isSelected.
        holder.cb.setChecked(checked != null && checked);
        return convertView;
    }

    public class ViewHolder {
        public TextView letter;
        public TextView name;
        public TextView phone;
        public CheckBox cb;
        public List<ContactBean> contactBeans;
    }

    public interface CheckBoxListener {
        void isChcket(int position);
    }
}
