/*
 * Collects a new unit's names, creator, company type and department list, then submits them to
 * accept a project invitation. onCreateView binds views, reads the joining project from the host
 * intent, seeds two department rows and starts fetching company types. The fetched list fills
 * mData and the parallel name list compantType, which drive the type grid and the submit lookup.
 * Tapping done validates the input and sends everything through CreateProjectPresenter, returning
 * home on success. The fragment is also a Retrofit callback that can chain org creation, adding
 * the creator to the project and submitting departments.
 */
package elredor.yingdongkeji.com.threeti.Fragment.invitation;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.AddDePartmentEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.AddDepartMent;
import elredor.yingdongkeji.com.threeti.adapter.CompanyTypeAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.CreateProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

public class CreateDeparementFragment extends Fragment implements Callback<CreateCompantResponse> {
    @BindView(R.id.custom_title)
    CustomTitle mCustomTitle;
    @BindView(R.id.tv_edit_hint)
    TextView mHint;
    @BindView(R.id.biaotimingcheng_edit)
    EditText mTitleNmae;
    @BindView(R.id.quancheng_edit)
    EditText mFullNmae;
    @BindView(R.id.gongsijiancheng_edit)
    EditText mShortNmae;
    @BindView(R.id.company_type)
    RecyclerView mRecycleView;
    @BindView(R.id.company_creator)
    EditText mCreator;
    @BindView(R.id.tv_submit_company_info) //添加部门
            TextView mAddDepartment;
    @BindView(R.id.wancheng) //完成
            TextView mSubmitInfo;
    @BindView(R.id.listview_addddepartment)
    ListView mlistView;
    @BindView(R.id.chuanjiancehng_shoujihao)
    TextView mCreatorPhone;
    @BindView(R.id.tv_company_type)
    TextView mCompanyType;
    @BindView(R.id.company_line)
    View mLine;

    private Unbinder unbinder;
    private CompanyTypeAdapter mCompanyTypeAdapter;
    private AddDepartMent mAdapter; //部门列表
    /**
     * Filled only by a code-200 company-type response; while null, tapping the type header does
     * nothing.
     */
    private List<CreateCompanyTagBean.DataBean> mData; //公司首选型列表
    /**
     * Keys run 0..n-1 without gaps, so size() is always the next free key.
     */
    private SparseArray<AddDePartmentEntity> mDataCompany = new SparseArray<>(); //多个部门
    private String typeId;
    private EditText mEditCompany;
    private String companyTypeId;
    /**
     * Supplies mailId and projectId for the submit request; stays null when the host intent has no
     * extras.
     */
    private JoinProjetResponse.DataBean dataBean;
    /**
     * Org id from the addOrg response, reused as orgId for every department row in the next
     * request.
     */
    private String orgid;
    private CreateProjectPresenter projectPresenter;
    private String mChooseCompanyType;
    /**
     * Names taken from mData in the same order, so an index found here is also valid in mData.
     */
    private ArrayList<String> compantType = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_create_company_page, null);
        // Binding must come before initView and the other setup, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        Drawable drawable = DrawableUtil.generateDrawable(getResources().getColor(R.color.textcolor_blue), 25.0F);
        mSubmitInfo.setBackground(drawable);
        projectPresenter = new CreateProjectPresenter();
        // Must run before setDefatuleDepartment so mEditCompany is set before any click can read
        // it.
        initView(view);

        iniiData();

        setDefatuleDepartment();
        getCompanyType();
        // Prefills the creator's phone and name from the locally stored user.
        mCreatorPhone.setText(LocalDataPackage.getInstance().getPhoneNum());
        mCreator.setText(LocalDataPackage.getInstance().getUserName());
        return view;
    }

    /**
     * 初始化参数
     */
    private void iniiData() {
        // The extras come from the host activity's intent, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String s = bundle.getString("joinproject");
            // The "joinproject" extra is a JSON string parsed into the project being joined.
            dataBean = JsonUtil.parseJsonToBean(s, JoinProjetResponse.DataBean.class);
        }
    }

    /**
     * 获取到公司类型
     */
    private void getCompanyType() {
        // The request is asynchronous, so until it answers compantType is empty and submit sends
        // the typed text as typeName.
        RequestMethods.getInstance().getCopanyType(getActivity(), new Callback<CreateCompanyTagBean>() {
            @Override
            public void onResponse(Call<CreateCompanyTagBean> call, Response<CreateCompanyTagBean> response) {
                // Any other code leaves mData and compantType unchanged; failures are ignored.
                if (response.body().getCode() == 200) {
                    mData = response.body().getData();
                    if (mData != null) {
                        for (int i = 0; i < mData.size(); i++) {
                            compantType.add(mData.get(i).getName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCompanyTagBean> call, Throwable t) {

            }
        });
    }

    /**
     * 设置默认显示的公司和部门
     */
    private void setDefatuleDepartment() {

        // Seeds two rows under keys 0 and 1, each with the same default name and focus flag set.
        for (int i = 0; i < 2; i++) {
            AddDePartmentEntity entity = new AddDePartmentEntity();
            entity.setHasFouce(true);
            entity.setDeaprtMentName("部门");
            mDataCompany.put(i, entity);
        }
        mAdapter = new AddDepartMent(getActivity(), mDataCompany);
        mlistView.setAdapter(mAdapter);
        // Recomputed after the adapter is set so the list is tall enough to show every row at
        // once.
        setListViewHeightBasedOnChildren(mlistView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
//            公司首选择类型
        mCustomTitle.setVisibility(View.GONE);
        mHint.setVisibility(View.GONE);
        view.findViewById(R.id.titleBar).setVisibility(View.GONE);
        mEditCompany = (EditText) view.findViewById(R.id.dingwei_edit);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.wancheng, R.id.tv_submit_company_info, R.id.tv_company_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wancheng: //完成
                Map<String, String> map = new HashMap<>();
                // Builds indexed form keys such as departMentList[0].departmentName,
                // departMentList[1].departmentName, one per row.
                for (int i = 0; i < mAdapter.getCompanyInfo().size(); i++) {
                    map.put("departMentList[" + i + "].departmentName", mAdapter.getCompanyInfo().get(i).getDeaprtMentName());
                }

                String comapnyName = mFullNmae.getText().toString().trim();
                String shortName = mShortNmae.getText().toString().trim();
                String creator = mCreator.getText().toString().trim();
                // Checks the short name first, then the creator; the full name is not checked. A
                // failed check only shows a toast and sends nothing.
                if (TextUtils.isEmpty(shortName)) {
                    ToastUtils.showShort("单位简称不能为空");
                } else if (TextUtils.isEmpty(creator)) {
                    ToastUtils.showShort("创建人姓名不能为空");
                } else {
                    if (compantType != null) {
                        // Text equal to a fetched type name sends that type's id with an empty
                        // typeName, whether it was tapped in the grid or typed. Any other text is
                        // sent as typeName with an empty id.
                        if (compantType.contains(mEditCompany.getText().toString())) {
                           // compantType holds mData's names in the same order, so indexOf gives
                           // the matching mData entry. For example, text equal to
                           // compantType.get(2) sends mData.get(2).getId().
                           agreenJoin(map,comapnyName,shortName,creator,"",mData.get(compantType.indexOf(mEditCompany.getText().toString())).getId());
                        }else{
                           agreenJoin(map,comapnyName,shortName,creator,mEditCompany.getText().toString(),"");
                        }
                    }
                }

                break;
            case R.id.tv_submit_company_info: //添加部门
                AddDePartmentEntity entity = new AddDePartmentEntity();
                entity.setDeaprtMentName("部门");
                entity.setHasFouce(true);
                // With the two default rows at keys 0 and 1, the first added row gets key 2.
                mDataCompany.put(mDataCompany.size(), entity);
                // Creates the adapter only if none exists yet; otherwise the shared SparseArray
                // already holds the new row, and a notify redraws it.
                if (mAdapter == null) {
                    mAdapter = new AddDepartMent(getActivity(), mDataCompany);
                    mlistView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Height must be recomputed after each add, or the new row would fall outside the
                // fixed list height.
                setListViewHeightBasedOnChildren(mlistView);
                break;
            case R.id.tv_company_type: //公司首选类型
                setCompanyType();
                break;
        }

    }

    /**
     * Sends the invitation acceptance with the fixed flag 1, the mail id and project id from
     * dataBean, the chosen type id or type name, and the department map.
     */
    private void agreenJoin(Map<String, String> map, String comapnyName, String shortName, String creator, String typeName, String projectTagId) {
        LogUtils.e("dataBean.getProjectId()" + dataBean.getProjectId());
        projectPresenter.agreenCreateCompanty(getActivity(), 1, dataBean.getMailId(), projectTagId, creator, comapnyName, shortName, dataBean.getProjectId(),map, typeName, new Callback<IsAgreenIntiteRequest>() {
            @Override
            public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                if (response.body().getCode() == 200) {
                    // Only a code-200 reply navigates home; other codes and failures leave the
                    // page as it is.
                    AppManager.getAppManager().backHome();
                }
            }

            @Override
            public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {

            }
        });
    }

    /**
     * 解决scrollview和listview嵌套view显示错乱问题
     *
     * @param listView
     */

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // The list's adapter, whether plain or wrapped in a HeaderViewListAdapter, must be an
        // AddDepartMent or the cast throws.
        if (listView == null) {
            return;
        }
        AddDepartMent listAdapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
            listAdapter = (AddDepartMent) adapter.getWrappedAdapter();
        } else {
            listAdapter = (AddDepartMent) listView.getAdapter();
        }
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 120px with a 2px divider give
        // 360 + 2 * 2 = 364px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
        LogUtils.e("返回信息==" + JsonUtil.parseMapToJson(response.body()));
        if (response.body().getCode() == 200) {
            // Requests are told apart by URL. The addOrg reply gives the org id, which is stored
            // and then used to add the creator to the project, with this fragment again as the
            // callback.
            if (call.request().url().toString().equals(ConstantsUrl.at("http://203.0.113.10:8080/yq_api/orgDepartment/addOrg"))) {
                orgid = response.body().getData();
                RequestMethods.getInstance().addprojectPeople(getActivity(), mCreator.getText().toString(), response.body().getData(), dataBean.getProjectId(), this);

            } else if (call.request().url().toString().equals(ConstantsUrl.at("http://203.0.113.10:8080/yq_api/projectUserRef/addPeople"))) {
                // After the creator is added, every department row is sent with the stored orgid;
                // any other URL ends the chain by finishing the activity.
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < mAdapter.getCompanyInfo().size(); i++) {
                    map.put("departMentList[" + i + "].departmentName", mAdapter.getCompanyInfo().get(i).getDeaprtMentName());
                    map.put("departMentList[" + i + "].orgId", orgid);
                }
                RequestMethods.getInstance().submitDepartment(getActivity(), map, this);
            }else{
                getActivity().finish();
            }

        }else{
            // Non-200 replies show the server message; null bodies and failures are not handled
            // here.
            ToastUtils.showShort(response.body().getMsg().toString());
        }
    }

    @Override
    public void onFailure(Call<CreateCompantResponse> call, Throwable t) {

    }

    /**
     * 设置显示在输入框中的类型
     */
    public void setCompanyType() {
        // Acts as a toggle: a visible grid is collapsed, and a hidden grid is rebuilt and shown.
        if (mData != null) {
            if (mRecycleView.getVisibility() == View.VISIBLE) { //显示状态
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.arrow_blue_right);
                // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCompanyType.setCompoundDrawables(null, null, drawable, null);
                mRecycleView.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);

            } else { //隐藏状态
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.arrow_blue_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCompanyType.setCompoundDrawables(null, null, drawable, null);
                // A new three-column layout manager and adapter are created on every expand.
                mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                mCompanyTypeAdapter = new CompanyTypeAdapter(getActivity(), mData);
                mRecycleView.setAdapter(mCompanyTypeAdapter);
                mRecycleView.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mCompanyTypeAdapter.setOnItemClickListener(new CompanyTypeAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // Stores the tapped type's id and name and copies the name into
                        // mEditCompany. Submit then finds the id again by matching that text
                        // against compantType.
                        companyTypeId = mData.get(position).getId();
                        TextView view1 = (TextView) view;
                        mChooseCompanyType = view1.getText().toString();
                        mEditCompany.setText(view1.getText().toString());
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.arrow_blue_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCompanyType.setCompoundDrawables(null, null, drawable, null);
                        // Collapses only the grid; mLine keeps the visibility set on expand.
                        mRecycleView.setVisibility(View.GONE);
                    }
                });

            }
        }

    }

}
