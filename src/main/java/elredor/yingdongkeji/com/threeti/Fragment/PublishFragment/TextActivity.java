/*
 * A screen for writing a text entry, uploading it, and optionally sharing it with chosen contacts.
 * When launched with extras it is pre-filled from "text" and "lookUser". The upload button sends
 * the text through RequestMethods.uploadText; on code 200, addLookUsre shares the returned
 * resource id with the contact list if it is non-empty, and clearData then resets the screen and
 * opens HomeActivity. The contact list is shared state, edited by the contact dialog, by the
 * picker result (request 107) and by the share step. The back key or a left-edge press on the
 * title instead returns the text and contacts to the caller through setResutInfo.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;

/**
 * function: 发布文字页面.
 */
public class TextActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in initView, so they can't be used before
     * that call.
     */
    @BindView(R.id.rl_custom_title)
    RelativeLayout publicTitle;
    @BindView(R.id.edittext1)
    EditText mEdittext1;
    @BindView(R.id.ll_text_deatil_add_prople)
    LinearLayout mAddPeople;
    @BindView(R.id.redact_log_ima_personal)
    CheckBox mRedactLogImaPersonal;
    @BindView(R.id.cb_add_people_text_deail)
    CheckBox mRedactLogImaOther;
    /**
     * Holds the visible contacts. It stays null until it is set from the launch extras, the dialog
     * or the picker result. The dialog adapter receives this same reference.
     */
    private ArrayList<ContactInfoEntity> mConatcntList;
    @BindView(R.id.tv_title_right)
    TextView upload;
    private String userId;
    /**
     * Form fields for the upload request, rebuilt on each upload click and emptied by clearData
     * for type "text".
     */
    private Map<String, String> mUploadTextMap = new HashMap<>();
    /**
     * Read once in initView and passed to uploadLogContent in uploadTextView.
     */
    private String mUserId;
    private String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        // Must run first, because every later line in this method touches bound views.
        ButterKnife.bind(this);
        mUserId = LocalDataPackage.getInstance().getUserId();
        // Routes title-bar touches to this activity's onTouch override, which handles the back
        // gesture.
        publicTitle.setOnTouchListener(this);

        SpannableString ss = new SpannableString("请在此处输入文字");
        // The size comes from the x22 dimension in pixels (dip flag false), so the hint's text
        // size is set independently of the text typed into the field.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x22), false);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdittext1.setHint(new SpannedString(ss));
    }

    @Override
    protected void initData() {
        // Extras are present when the screen is reopened to edit earlier text, using the bundle
        // built by setResutInfo.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String mInfo = extras.getString("text");
            mEdittext1.setText(mInfo);
            // Places the cursor at the end of the restored text.
            mEdittext1.setSelection(mInfo.length());
            // A non-empty restored contact list ticks the "other people" checkbox so it matches
            // the list.
            mConatcntList = (ArrayList<ContactInfoEntity>) getIntent().getSerializableExtra("lookUser");
            if (mConatcntList != null && mConatcntList.size() > 0) {
                mRedactLogImaOther.setChecked(true);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_title_right, R.id.ll_text_deatil_add_prople, R.id.redact_log_ima_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Empty input shows a toast, and break skips the request entirely.
                if (TextUtils.isEmpty(mEdittext1.getText().toString())) {
                    ToastUtils.showShort("请输入内容");
                    break;
                }
                // Keys of the form resourceList[0].x describe a one-element resource list. put
                // overwrites earlier values, so repeated clicks don't add entries.
                mUploadTextMap.put("resourceList[0].type", "text");
                mUploadTextMap.put("resourceList[0].content", mEdittext1.getText().toString());
                // The request is sent only when UiUtils.isFastClick returns true; otherwise a "log
                // is uploading, please wait" toast is shown.
                if (UiUtils.isFastClick()) {
                    RequestMethods.getInstance().uploadText(this, mUploadTextMap, new Callback<UploadMultimediaBean>() {
                        @Override
                        public void onResponse(Call<UploadMultimediaBean> call, Response<UploadMultimediaBean> response) {
                            if (response.body().getCode() == 200) {
                                // The returned data is the resource id used for sharing. Passing
                                // "text" makes clearData empty the editor and the form map.
                                addLookUsre(response.body().getData(), "text");
                            } else {
                                if (response.body().getMsg() != null)
                                    ToastUtils.showShort(response.body().getMsg().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadMultimediaBean> call, Throwable t) {
                            ToastUtils.showShort("上传失败,请检查网络");
                        }
                    });
                } else {
                    ToastUitl.showShort("日志正在上传请稍后");
                }
                break;
            case R.id.ll_text_deatil_add_prople:
                //显示可见人的数目
                mRedactLogImaOther.setChecked(true);
                // showContactDialog reads the list's size, so a null list is replaced by an empty
                // one before the dialog opens.
                if (mConatcntList == null)
                    mConatcntList = new ArrayList<>();
                showContactDialog(mConatcntList);
                break;
        }
    }

    public void showContactDialog(ArrayList<ContactInfoEntity> mConatcntList) {
        // Both dialog buttons use this activity as listener, so their clicks arrive in onClick
        // below.
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dailog_add_look_user);
        alertDialog.findViewById(R.id.tv_add_look_user).setOnClickListener(this);
        alertDialog.findViewById(R.id.tv_add_look_user_ok).setOnClickListener(this);
        final TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.tv_colose_dialog);
        // With three contacts the title reads "可见人(3)".
        dialogTitle.setText("可见人(" + mConatcntList.size() + ")");
        ListView mListView = (ListView) alertDialog.findViewById(R.id.listview_look_user_list);

        // a touch on the right tenth of the title closes the dialog
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int width = dialogTitle.getWidth();
                // For a title 400 px wide, the threshold is 360, so touches at x ≥ 360 close the
                // dialog. Returning false lets the touch continue to other handlers.
                int maxWdith = (int) (width * .9);
                if (event.getX() >= maxWdith) {
                    DialogUtils.getInstance().closeDialog();
                }
                return false;
            }
        });

        DialoLookUserAdapter adapter = new DialoLookUserAdapter(this, mConatcntList);
        // The adapter reports its remaining item count, which keeps the count in the title
        // current, for example after a contact is removed.
        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int dataSize) {
                dialogTitle.setText("可见人(" + dataSize + ")");
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the two dialog buttons are checked here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_look_user:
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(this, ChooseContactActivity.class);
                intent.putExtra("fromWhere", "editlogPage");//存储界面跳转数据
                // Request code 107 is matched in onActivityResult, which replaces the contact list
                // with the picker's choice.
                startActivityForResult(intent, 107);
                break;
            case R.id.tv_add_look_user_ok:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    /**
     * Builds a new Retrofit ApiService and sends the form map with the given type and size and
     * mUserId. A code 200 reply follows the same share-then-clear path as the upload button.
     */
    private void uploadTextView(String type, String size) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<UploadMultimediaBean> uploadMultimediaBeanCall = apiService.uploadLogContent("000000005F9ED1FA015F9ED1FA290000", type, mUserId, null, mUploadTextMap, size);
        uploadMultimediaBeanCall.enqueue(new Callback<UploadMultimediaBean>() {
            @Override
            public void onResponse(Call<UploadMultimediaBean> call, Response<UploadMultimediaBean> response) {
                if (response.body().getCode() == 200) {
                    addLookUsre(response.body().getData(), type);
                } else {
                    if (response.body().getMsg() != null)
                        ToastUtils.showShort(response.body().getMsg().toString());
                }
            }

            @Override
            public void onFailure(Call<UploadMultimediaBean> call, Throwable t) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hands the text and contacts back through setResutInfo, which also
        // finishes the screen. Every key returns false and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResutInfo();
        }
        return false;
    }

    /**
     * Packs the text and contacts under the same keys that initData reads, so the caller can
     * relaunch this screen with them and restore its state. The contacts are left out while the
     * list is null. finish runs after setResult so the caller receives RESULT_OK.
     */
    private void setResutInfo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("text", mEdittext1.getText().toString());
        if (mConatcntList != null) {
            bundle.putSerializable("lookUser", mConatcntList);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // a press on the left tenth of the title bar acts as "back"
        int width = ScreenUtils.getScreenWidth();
        // On a 1080 px screen the threshold is 108, so a press at x ≤ 108 returns the result. Only
        // ACTION_DOWN is checked, so a single press triggers it once.
        int maxWdith = (int) (width * .1);

        int action = event.getAction();
        float x = event.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            if (x <= maxWdith) {
                setResutInfo();
            }
        }
        // The base class's onTouch result decides whether the event is consumed.
        return super.onTouch(v, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 107, leave the contact list
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 107:
                    if (data != null && data.getExtras() != null) {
                        ArrayList<ContactInfoEntity> mcontactList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                        // A null or empty pick keeps the current list. A non-empty pick replaces
                        // it, clearing in place when a list already exists.
                        if (mcontactList != null && mcontactList.size() > 0) {
                            if (mConatcntList != null)
                                mConatcntList.clear();
                            else
                                mConatcntList = new ArrayList<>();
                            for (int i = 0; i < mcontactList.size(); i++) {
                                // Entries with a null id and the current user's own id are
                                // dropped. For example, picks [A, self, B] become [A, B].
                                if (mcontactList.get(i).getUeeId() != null &&
                                        !TextUtils.equals(LocalDataPackage.getInstance().getUserId(), mcontactList.get(i).getUeeId())) {
                                    mConatcntList.add(mcontactList.get(i));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * When contacts exist, their ids are joined with a comma after each one, so A and B give
     * "A,B,". That string goes to sharelog with kind "diary", and clearData runs only on code 200.
     * With no contacts, clearData runs at once.
     */
    private void addLookUsre(String resourceid, String type) {
        if (mConatcntList != null && mConatcntList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            if (mConatcntList != null && mConatcntList.size() > 0) {
                for (ContactInfoEntity contactInfoEntity : mConatcntList) {
                    sb.append(contactInfoEntity.getUeeId() + ",");
                }
            }
            RequestMethods.getInstance().sharelog(this, sb.toString(), resourceid, "diary", new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body().getCode() == 200) {
                        clearData(type);
                    } else {
                        if (response.body().getMsg() != null)
                            ToastUtils.showShort(response.body().getMsg().toString());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    ToastUtils.showShort("分享失败,请检查网络");
                }
            });
        } else {
            clearData(type);
        }

    }

    /**
     * Shows a success toast, empties the editor and form map for type "text", and clears the
     * contact list. It then opens HomeActivity with home_intent_key 1 and finishes. setResult
     * isn't called on this path, so the launching screen gets Android's default canceled result
     * rather than the text bundle.
     */
    private void clearData(String type) {
        Toast.makeText(this, "上传文字成功", Toast.LENGTH_SHORT).show();
        if (type.equals("text")) {
            mEdittext1.setText("");
            mUploadTextMap.clear();
        }
        if (mConatcntList != null && mConatcntList.size() > 0) {
            mConatcntList.clear();
        }
        Intent intent1 = new Intent(this, HomeActivity.class);
        intent1.putExtra("home_intent_key", 1);
        startActivity(intent1);
        finish();
    }
}
