/*
 * Shows one list of approval records and reloads it from the server whenever a filter changes. The
 * titleIndex argument picks the list type: 1 and 2 set a type and send requests through
 * getDataFromServer, and any other value leaves type empty and sends them through getAllData.
 * Filters come from four text fields and from a status picked in a popup. The text fields are the
 * parent Approvel_ThreeFragment's search box and three level-type boxes, and each change sends a
 * fresh first-page request for 20 rows. A successful reply refills dataList in place for the
 * shared adapter, and tapping a row opens ApprovalProcessActicity for that entry.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ApprovalProcessActicity;
import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.CompanyApprovalAdapter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

/**
 * Reads two arguments: titleIndex, which sets the list type and is also the parent fragment's tag,
 * and isFirm, which is sent as isInOrg. Without arguments both stay 0, so type stays empty and the
 * full list is loaded.
 */
public class Approvel_fragmentShow extends Fragment {


    @BindView(R.id.et_approvel_type1)
    EditText etApprovelType1;
    @BindView(R.id.et_approvel_type2)
    EditText etApprovelType2;
    @BindView(R.id.et_approvel_type3)
    EditText etApprovelType3;
    @BindView(R.id.tv_approvel_select)
    TextView tvApprovelSelect;
    @BindView(R.id.listview_approvel_show)
    ListView listviewApprovelShow;
    /**
     * Holds the view binding until onDestroy releases it.
     */
    Unbinder unbinder;

    /**
     * Built in initView over dataList and reads that same list, so the callbacks must change
     * dataList's contents rather than assign a new list.
     */
    CompanyApprovalAdapter adapter;

    private List<ApprovelDataBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Picks the request route: empty means getAllData with no type parameter, otherwise
     * getDataFromServer sends this value as type.
     */
    private String type = "";
    /**
     * Taken from the isFirm argument and sent as a decimal string, e.g. 1 becomes "1".
     */
    private int isInOrg = 0;
    /**
     * The parent's search box, kept so onDestroyView can detach the watcher from it.
     */
    EditText searchKeyEdittext;
    private TextChangeListener textChangeListener;
    /**
     * Keys the four filter fields for TextChangeListener. It stays empty when the parent fragment
     * is not found, and every lookup then yields an empty filter.
     */
    private Map<String, EditText> editTextMap = new HashMap<>();
    PopupWindow popupWindow;
    /**
     * Status code chosen in the popup, one of "0", "1" or "2". Until a choice is made it is empty,
     * and no approveStatus parameter is sent.
     */
    String status = "";
    /**
     * Also serves, as text, as the tag used to find the parent fragment.
     */
    private int titleType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.approvel_frglayout, null);
        unbinder = ButterKnife.bind(this, inflate);
        // initData must run before initView, because initView picks the request route from the
        // type that initData sets.
        initData();
        initView();
        return inflate;
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 for a missing key, which matches neither type case.
            titleType = bundle.getInt("titleIndex");
            isInOrg = bundle.getInt("isFirm");
        }
        setTypeData(titleType);
    }


    private void initView() {
        adapter = new CompanyApprovalAdapter(getActivity(), dataList);
        listviewApprovelShow.setAdapter(adapter);

        // The first load carries no filters, so only the fixed parameters go out.
        if (type.isEmpty()) {
            getAllData("", "", "", "", "");
        } else {
            getDataFromServer("", "", "", "", "");
        }

        /*************监听顶部输入框改变事件******************/
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The tag is titleType as text, e.g. titleType 2 looks up tag "2". The cast throws if a
        // fragment of another class holds that tag.
        Approvel_ThreeFragment parentFrag = (Approvel_ThreeFragment) fm.findFragmentByTag("" + titleType);

        // The fields get the shared watcher only when the parent exists. Otherwise typing sends
        // nothing until a status is picked.
        if (parentFrag != null) {


            searchKeyEdittext = parentFrag.getSearchEditText();
            textChangeListener = new TextChangeListener();
            searchKeyEdittext.addTextChangedListener(textChangeListener);
            etApprovelType1.addTextChangedListener(textChangeListener);
            etApprovelType2.addTextChangedListener(textChangeListener);
            etApprovelType3.addTextChangedListener(textChangeListener);

            editTextMap.put("searchKey", searchKeyEdittext);
            editTextMap.put("searchOne", etApprovelType1);
            editTextMap.put("searchTwo", etApprovelType2);
            editTextMap.put("searchThree", etApprovelType3);
        }

        listviewApprovelShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, which lines up with the rows because the
                // adapter shows the same list.
                ApprovalProcessActicity.startAction(getActivity(), dataList.get(position));
            }
        });


    }


    /**
     * Values other than 1, 2 and 3 leave type unchanged; 3 clears it.
     */
    public void setTypeData(int titleType) {

        switch (titleType) {

            case 1:   //我发起的
                type = "myself";
                break;

            case 2:
                type = "approve";
                break;

            case 3:
                type = "";
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The parent's search box outlives this view, so the watcher must come off it here, or
        // typing there would still trigger this fragment's requests.
        if (searchKeyEdittext != null && textChangeListener != null) {
            searchKeyEdittext.removeTextChangedListener(textChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws if unbind is called twice.
        unbinder.unbind();
    }


    /**
     * One watcher serves all four fields, so any edit re-reads every field and sends the full
     * current filter set with the current status.
     */
    class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Reads through the map rather than the fields, so a missing entry becomes an empty
            // filter.
            String searchKey = getEditTextValue(editTextMap.get("searchKey"));
            String one = getEditTextValue(editTextMap.get("searchOne"));
            String two = getEditTextValue(editTextMap.get("searchTwo"));
            String three = getEditTextValue(editTextMap.get("searchThree"));

            if (type.isEmpty()) {
                getAllData(status, searchKey, one, two, three);
            } else {
                getDataFromServer(status, searchKey, one, two, three);
            }

        }
    }

    /**
     * Returns "" for a null field so the request builders never receive null text.
     */
    private String getEditTextValue(EditText editText) {
        if (editText == null) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }


    @OnClick(R.id.tv_approvel_select)
    public void onViewClicked() {

        // The select label is both the anchor and the holder of the arrow icon, and the left shift
        // is switched on.
        showPopWindow(getActivity(), tvApprovelSelect, tvApprovelSelect, R.layout.popwindow_approval_reult, true);


    }


    /**
     * Opens the status menu under view and dims the window. The dismiss listener restores the icon
     * and the window and clears popupWindow.
     */
    public void showPopWindow(final Activity context, final TextView textView, View view, int layout, boolean isPaddingRight) {

        Drawable drawable = context.getResources().getDrawable(R.mipmap.triangle_blue_lower);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        View mPopView = LayoutInflater.from(context).inflate(layout, null);
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        if (isPaddingRight) {
            int sWidth = ScreenUtils.getScreenWidth(context);

            // With isPaddingRight the popup moves left by 3% of the screen width, e.g. 1080 px
            // gives 32.4, which is cast to 32 for an x offset of -32.
            double v = sWidth * 0.03;
            popupWindow.showAsDropDown(view, -(int) v, 0);
        } else {
            popupWindow.showAsDropDown(view);
        }

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Window alpha 0.9 plus FLAG_DIM_BEHIND while the menu is open; the dismiss listener sets
        // alpha back to 1 and clears the flag.
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                popupWindow.dismiss();
                // Set to null so PopListener's null check skips a second dismiss after the menu
                // has closed.
                popupWindow = null;
                Drawable drawable = context.getResources().getDrawable(R.mipmap.triangle_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);

                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });

        // These ids must match the cases in PopListener.
        TextView waiting = (TextView) mPopView.findViewById(R.id.tv_pop_waiting);
        TextView pass = (TextView) mPopView.findViewById(R.id.tv_pop_pass);
        TextView down = (TextView) mPopView.findViewById(R.id.tc_pop_rejected);

        PopListener popListener = new PopListener();
        waiting.setOnClickListener(popListener);
        pass.setOnClickListener(popListener);
        down.setOnClickListener(popListener);


    }

    /**
     * Each option sets the label text, its colour and the status code. It then reloads with the
     * current text filters and closes the menu.
     */
    private class PopListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tv_pop_waiting:
                    tvApprovelSelect.setText("待审批");
                    tvApprovelSelect.setTextColor(Color.parseColor("#ffc300"));
                    status = "0";
                    break;
                case R.id.tv_pop_pass:
                    tvApprovelSelect.setText("已通过");
                    tvApprovelSelect.setTextColor(Color.parseColor("#a9dd3a"));
                    status = "1";
                    break;
                case R.id.tc_pop_rejected:
                    tvApprovelSelect.setText("已驳回");
                    tvApprovelSelect.setTextColor(Color.parseColor("#ff3c31"));
                    status = "2";
                    break;
            }

            // Each field is null-checked because unbinding clears it. This path reads the fields
            // directly, so the level filters apply even when the parent fragment was not found.
            String titleKey = "";
            String one = "";
            String two = "";
            String three = "";

            if(searchKeyEdittext != null)
                titleKey = searchKeyEdittext.getText().toString();

            if(etApprovelType1 != null)
                one = etApprovelType1.getText().toString();

            if(etApprovelType2 != null)
                two = etApprovelType2.getText().toString();

            if(etApprovelType3 != null)
                three = etApprovelType3.getText().toString();

            if (type.isEmpty()) {
                getAllData(status, titleKey, one, two, three);
            } else {
                getDataFromServer(status, titleKey, one, two, three);
            }
            // Dismissing runs the listener from showPopWindow, which restores the icon and the
            // window.
            if (popupWindow != null)
                popupWindow.dismiss();


        }
    }

    /**
     * Builds the query for the typed list. The fixed parameters are userId, type, size 20,
     * projectId, page 1 and isInOrg, and the optional ones are added only when non-empty. For
     * example, status "1" and key "abc" with empty level fields add only approveStatus=1 and
     * keyword=abc. titleKey, one, two and three must not be null.
     */
    private void getDataFromServer(String status, String titleKey, String one, String two, String three) {

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("type", type);
        map.put("size", "20");
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("page", "1");
        map.put("isInOrg", isInOrg + "");
        if (status != null) {
            if (!status.isEmpty()) {
                map.put("approveStatus", status);
            }
        }
        if (!titleKey.isEmpty()) {
            map.put("keyword", titleKey);
        }
        if (!one.isEmpty()) {
            map.put("levelTypeOne", one);
        }
        if (!two.isEmpty()) {
            map.put("levelTypeTwo", two);
        }
        if (!three.isEmpty()) {
            map.put("levelTypeThree", three);
        }

        Call<ApprovelDataBean> call = apiService.findApprovelData(map);
        // Retrofit runs the call off the main thread and delivers the callback on it on Android,
        // so the list and adapter are touched on the UI thread.
        call.enqueue(new Callback<ApprovelDataBean>() {
            @Override
            public void onResponse(Call<ApprovelDataBean> call, Response<ApprovelDataBean> response) {
                // Each 200 reply replaces the whole list, so with several requests in flight the
                // last one to arrive decides what is shown. Other codes leave the list as it was.
                if (response.code() == 200) {
                    dataList.clear();
                    // A null data array still leaves the list cleared.
                    if (response.body().getData() == null) {
                        adapter.notifyDataSetChanged();

                    } else {

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            dataList.add(response.body().getData().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ApprovelDataBean> call, Throwable t) {

            }
        });
    }

    /**
     * Same query as getDataFromServer but without the type parameter, sent to findApprovelAllData.
     */
    private void getAllData(String status, String titleKey, String one, String two, String three) {

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("size", "20");
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("page", "1");
        map.put("isInOrg", isInOrg + "");
        if (status != null) {
            if (!status.isEmpty()) {
                map.put("approveStatus", status);
            }
        }
        if (!titleKey.isEmpty()) {
            map.put("keyword", titleKey);
        }
        if (!one.isEmpty()) {
            map.put("levelTypeOne", one);
        }
        if (!two.isEmpty()) {
            map.put("levelTypeTwo", two);
        }
        if (!three.isEmpty()) {
            map.put("levelTypeThree", three);
        }

        Call<ApprovelDataBean> call = apiService.findApprovelAllData(map);
        call.enqueue(new Callback<ApprovelDataBean>() {
            @Override
            public void onResponse(Call<ApprovelDataBean> call, Response<ApprovelDataBean> response) {
                if (response.code() == 200) {
                    dataList.clear();
                    if (response.body().getData() == null) {
                        adapter.notifyDataSetChanged();

                    } else {

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            dataList.add(response.body().getData().get(i));
                        }


                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ApprovelDataBean> call, Throwable t) {

            }
        });
    }


}
