/*
 * Lets the user tick phone contacts in a list with a letter index bar and hands the ticked ones
 * back as the activity result. Contacts are loaded on a worker thread only while READ_CONTACTS is
 * held: either straight from initData or, after a request, from onRequestPermissionsResult. The
 * adapter is then built on the UI thread. Row taps flip the adapter's static isSelected entry for
 * that position and add or remove the contact in selectList. Tapping tv_more copies selectList,
 * strips spaces from the phone numbers and finishes with result code 9527 and a "contactList"
 * extra.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ContactBean;
import elredor.yingdongkeji.com.threeti.Custon.LetterBar;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ContactAdapter;
import elredor.yingdongkeji.com.threeti.utils.Contactutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.PermissionsUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class ContactPersonActivity extends BaseActivity implements LetterBar.OnLetterSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener, ContactAdapter.CheckBoxListener {

    private ListView mListView;
    private LetterBar letterBar;
    private ContactAdapter adapter;
    private TextView tv_overlay;
    private String mPhone;
    private String mName;
    /**
     * Holds contacts in the order they were tapped. It is changed only by setSelectListData and
     * read when the result is built.
     */
    private List<ContactBean> selectList = new ArrayList<>();//选中的联系人
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_person;
    }

    @Override
    protected void initView() {
        // Must run before the @BindView fields below are used, or tvTitle, imgMore and tvMore are
        // still null.
        ButterKnife.bind(this);
        tvTitle.setText("选择联系人");
        imgMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.list_contact);
        letterBar = (LetterBar) findViewById(R.id.lb);
        tv_overlay = (TextView) findViewById(R.id.tv_overlay);
        super.setMenuTitleStatus("选择联系人", false);
        letterBar.setOnLetterSelectedListener(this);
        findViewById(R.id.tv_contante_back).setOnClickListener(this);
    }

    /**
     * Cleared and refilled on the worker thread, then handed to the adapter on the UI thread. It
     * is also passed into getPhoneContacts while receiving its result.
     */
    private List<ContactBean> lists = new ArrayList<>();

    @Override
    protected void initData() {
        // Request code 3 is the one onRequestPermissionsResult checks before loading.
        boolean b = PermissionsUtil.hasPermission(this, Manifest.permission.READ_CONTACTS);
        if (!b) {
            PermissionsUtil.verifyPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
        } else {
            // The loading dialog opened here is closed inside the runOnUiThread block once
            // contacts are read.
            DialogUtils.getInstance().showloadviewdailog(this);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    lists.clear();
                    lists.addAll(Contactutils.getPhoneContacts(ContactPersonActivity.this, lists));
                    // Views may only be touched on the UI thread. Until this runs, adapter stays
                    // null, which onLetterSelected guards against.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.getInstance().closeloadViewDilog();
                            adapter = new ContactAdapter(ContactPersonActivity.this, lists, ContactPersonActivity.this);
                            mListView.setAdapter(adapter);

                            adapter.updateList();
                            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLetterSelected(String letter) {
        if (TextUtils.isEmpty(letter))
            tv_overlay.setVisibility(View.GONE);
        else {
            tv_overlay.setVisibility(View.VISIBLE);
            tv_overlay.setText(letter);
            // Yields -1 while the adapter is not built yet or when getLetterPosition returns -1.
            // For example, a letter with no position leaves the list where it is and only the
            // overlay changes.
            int position = adapter == null ? -1 : adapter.getLetterPosition(letter);
            if (position != -1) {
                mListView.setSelection(position);
            }
        }
    }

    /**
     * Toggles a contact in the selection; contains relies on ContactBean equality. On removal,
     * every entry whose phone string matches is dropped. For example, if selectList holds A and B,
     * both with phone "123", tapping A removes both.
     */
    private void setSelectListData(ContactBean bean) {
        if (selectList.contains(bean)) {
            Iterator<ContactBean> iterator = selectList.iterator();//创建iterator
            //遍历选中的联系人，删除电话相同的元素。
            while (iterator.hasNext()) {
                //取得下一个元素
                ContactBean be = iterator.next();
                if (be.getPhone().equals(bean.getPhone())) {
                    //调用iterator的移除方法，并不是集合的移除方法。
                    iterator.remove();
                }
            }
        } else {
            selectList.add(bean);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The same position indexes the holder's contactBeans and the static isSelected. Any
            // exception here, such as a null tag or a missing entry, shows a toast and closes the
            // screen.
            ContactAdapter.ViewHolder viewHolder = (ContactAdapter.ViewHolder) view.getTag();
            ContactBean contactBean = viewHolder.contactBeans.get(position);
            // Flips the stored flag for this row and hands the same static map back to the
            // adapter.
            if (ContactAdapter.isSelected.get(position)) {
                ContactAdapter.isSelected.put(position, false);
                adapter.setIsSelected(ContactAdapter.isSelected);
            } else {
                ContactAdapter.isSelected.put(position, true);
                adapter.setIsSelected(ContactAdapter.isSelected);
            }
            setSelectListData(contactBean);
            // Sets the checkbox directly, because the adapter is not asked to redraw the row.
            viewHolder.cb.setChecked(ContactAdapter.getIsSelected().get(position));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUitl.showShort("联系人信息异常");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void isChcket(int position) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array leaves the screen unchanged.
        if (requestCode == 3 && grantResults.length > 0) {
            // On denial, a permission dialog is shown and nothing is loaded, so the list stays
            // empty.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                DialogUtils.getInstance().showPermissionView(this, Manifest.permission.READ_CONTACTS);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the load from initData, now that the permission is granted.
                DialogUtils.getInstance().showloadviewdailog(this);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        lists.clear();
                        lists.addAll(Contactutils.getPhoneContacts(ContactPersonActivity.this, lists));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.getInstance().closeloadViewDilog();
                                adapter = new ContactAdapter(ContactPersonActivity.this, lists, ContactPersonActivity.this);
                                mListView.setAdapter(adapter);

                                adapter.updateList();
                                mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                            }
                        });
                    }
                }.start();


            }
        }
    }

    @OnClick({R.id.img_back, R.id.tv_more})
        public void onViewClicked (View view){
            // Wired by ButterKnife.bind in initView to the back arrow and the "more" text.
            switch (view.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.tv_more://点击完成
                    try {
                        Intent intent = new Intent();
                        // Builds fresh beans, so the entries in selectList are left unchanged.
                        List<ContactBean> finalList = new ArrayList<>();
                        for (ContactBean c : selectList) {
                            ContactBean bean = new ContactBean();
                            bean.setName(c.getName());
                            // Only plain spaces are removed, so "138 0000 1111" becomes
                            // "13800001111".
                            bean.setPhone(c.getPhone().replaceAll(" ", ""));
                            finalList.add(bean);
                        }
                        // The list is an ArrayList, which implements Serializable, so the cast
                        // holds.
                        intent.putExtra("contactList", (Serializable) finalList);
                        // Uses result code 9527 rather than RESULT_OK.
                        setResult(9527, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
