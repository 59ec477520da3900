/*
 * Activity that creates, edits or shows one organisation (unit) inside a project, together with
 * its list of departments. initData reads the "fromWhere" extra and picks a mode:
 * "agreenCreateProject" creates, "projectSetting" edits and "projectLook" is read-only.
 * CompanyPresenter loads the company-type list into mData and the saved details into the form and
 * mDataCompany. DepartmentAdapter reports row edits, long presses and deletes back through
 * onDChanage, onLongClick and onDelete, which keep mDataCompany and the change log mEditDepartData
 * in step. The finish button builds its request with processEditParams. After a successful create,
 * fromWhere becomes "projectcreatesetting", so later taps on the button take the edit path.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.Branch;
import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.PopMenuBean;
import elredor.yingdongkeji.com.threeti.Bean.request.AddDePartmentEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.CompanyTypeAdapter;
import elredor.yingdongkeji.com.threeti.adapter.PopMenuAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.newlog.AddTitleDialog;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.CreateProjectPresenter;
import elredor.yingdongkeji.com.threeti.project.CompanyContract;
import elredor.yingdongkeji.com.threeti.project.CompanyPresenter;
import elredor.yingdongkeji.com.threeti.project.DepartmentAdapter;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SoftKeyBoardListener;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;

/**
 * 创建公司
 */
public class CreateCompanyPage extends BaseActivity implements View.OnTouchListener, CompanyContract.View, DepartmentAdapter.DepartmentChangeCallback, TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Its trimmed text is sent as "title" by processEditParams, which uses "单位" when it is empty,
     * and it is filled from the loaded details.
     */
    @BindView(R.id.biaotimingcheng_edit)
    EditText mBiaotimingchengEdit;
    //公司类型
    @BindView(R.id.tv_company_type)
    TextView mChooseCompanyTypeList;
    /**
     * Holds the chosen company type name. It is set by a tap in the type grid or by the loaded
     * details, and processEditParams matches it against mData by name to find classifyId.
     */
    @BindView(R.id.dingwei_edit)
    EditText mDingweiEdit;
    /**
     * Finish button. While a request is in flight it reads "编辑中" and is not clickable, and each
     * result callback restores it.
     */
    @BindView(R.id.wancheng)
    TextView mWancheng;
    private int PROJECT_TYPE = 0;
    @BindView(R.id.gongsijiancheng)
    TextView mGongsijiancheng;
    @BindView(R.id.gongsijiancheng_edit)
    EditText mGongsijianchengEdit;
    //项目ID
    private String mProjectId;
    /**
     * Shows the creator's phone: the local user's number at first, then the intent's creator
     * mobile or the loaded details. In create mode it is sent as createPeronMobile.
     */
    @BindView(R.id.chuanjiancehng_shoujihao)
    TextView mChuanjiancehngShoujihao;
    /**
     * Local user id, set in the create and edit flows and sent as createPerson on department
     * entries.
     */
    private String mUserId;
    @BindView(R.id.gongsiquancheng)
    TextView mGongsiquancheng;
    /**
     * Sent as "orgName", with "单位A" when empty. In create mode it mirrors the short-name field
     * through afterTextChanged.
     */
    @BindView(R.id.quancheng_edit)
    EditText mQuanchengEdit;
    //部门列表
    @BindView(R.id.rv_addepartment)
    RecyclerView mListview;
    //增加部门
    @BindView(R.id.tv_submit_company_info)
    TextView mTianjiabumenImage;
    @BindView(R.id.company_type)
    RecyclerView mCompanyType;
    //公司类型数据
    private List<CreateCompanyTagBean.DataBean> mData;
    //公司类型对象
    private CompanyTypeAdapter mCompanyTypeAdapter;
    //选中的类型item
    private String mChooseCompanyType;
    //部分实体数据
    private List<AddDePartmentEntity> mDataCompany;
    //部门列表的adapter
    private DepartmentAdapter mAdapter;
    private CompanyPresenter presenter;
    private List<Branch> mList;
    /**
     * Change log for edit mode: renamed loaded rows ("edit"), removed loaded rows ("delete") and
     * rows added with the add button ("add"). It is read only by the edit branch of
     * processEditParams.
     */
    private List<AddDePartmentEntity> mEditDepartData;
    /**
     * Server id of the chosen company type, from a grid tap or from the loaded details.
     */
    private String companyTypeId;

    //传进来的创建人
    private String creatorName;
    @BindView(R.id.company_creator)
    EditText mcreator;
    //传入进来的手机号
    private String creatorMobile;
    private String tempTypeId;
    //返回的组织id
    private String orgid;
    private String locationId;
    private CreateProjectPresenter projectPresenter;
    /**
     * Raw department list from the last details response.
     */
    private List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> mDepartmentList;
    private ProjectDeatilResponse.DataBean.DetailBean mEditprojectInfo;
    // 部门末尾的添加按钮
    @BindView(R.id.addDepartment)
    RelativeLayout addDepartment;
    //是否是创建模式
    private boolean isCreateModel = true;
    @BindView(R.id.tv_edit_hint)
    TextView mHint;
    //部门标题
    @BindView(R.id.createCompany_departsTitle_tv)
    TextView mDepartTitle;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;
    @BindView(R.id.company_line)
    View mLine;
    /**
     * Mode key from the intent that drives initData, onResume, the finish button, onDChanage and
     * editCompanyDataResult. subMitPeopleDataResult rewrites it to "projectcreatesetting".
     */
    private String fromWhere;
    @BindView(R.id.company_project_location_key)
    TextView mCompanyProjectLocationKey;
    @BindView(R.id.company_create_name_key)
    TextView mCompanyCreateNameKey;
    @BindView(R.id.tv_remarks_name)
    TextView tv_remarks_name;
    //记录本次变更的部门标题名称
    private String selectedTitle = "";
    private QueryOrgDepartmentInfoResponse.DataBean mOrgDepartment;
    /**
     * Menu for the long-press popup, built in initData with the single entry "删除".
     */
    private List<PopMenuBean> popMenuList;
    private PopMenuAdapter adapter;
    private String mMCompanyShortNameValue;
    private String mMCompanyFullNameValue;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_create_company_page;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Background for the finish button, built from the blue text colour and a size of 25.
        Drawable drawableView = DrawableUtil.generateDrawable(getResources().getColor(R.color.textcolor_blue), 25f);
        mWancheng.setBackground(drawableView);
        // Default phone shown before any mode-specific value replaces it.
        mChuanjiancehngShoujihao.setText(LocalDataPackage.getInstance().getPhoneNum());
        // Registers keyBoardShow and keyBoardHide callbacks for this activity.
        SoftKeyBoardListener.setListener(this, this);
    }

    @Override
    protected void initData() {
        // Project and organisation ids come from the launching intent. orgid may later be replaced
        // after a create.
        mProjectId = getIntent().getStringExtra("projectId");
        orgid = getIntent().getStringExtra("project_orgid");
        // The type list is requested at once. setCompanyType only builds its grid once that list
        // has arrived in getCompanyRolesResult.
        presenter = new CompanyPresenter(this);
        // Created before any details request, because getCompanyDetailsResult appends into this
        // list.
        mDataCompany = new ArrayList<>();
        presenter.loadCompanyRolesData();
        projectPresenter = new CreateProjectPresenter();
        mAdapter = new DepartmentAdapter(this);
        mListview.setLayoutManager(new LinearLayoutManager(this));
        mListview.setAdapter(mAdapter);
        mAdapter.setDepartmentChangeCallback(this);
        LogUtils.i("单位内容：" + LocalDataPackage.getInstance().getUserId());
        // Long-press menu data, with one delete entry handled in showDeaprtment.
        popMenuList = new ArrayList<>();
        PopMenuBean popMenuBean = new PopMenuBean();
        popMenuBean.setTitle("删除");
        popMenuList.add(popMenuBean);
        // Must exist before the mode switch, since edit-mode callbacks add to it.
        mEditDepartData = new ArrayList<>();
        if (getIntent() != null) {
            fromWhere = getIntent().getStringExtra("fromWhere");
            LogUtils.e(fromWhere + "=====");
            // Chooses the screen mode. Edit and view modes load saved details from the server,
            // while create mode starts with one blank department.
            switch (fromWhere) {
                case "projectSetting":
                    // 从项目设置跳转过来的流程
                    isCreateModel = false;
                    PROJECT_TYPE = 0;
                    mUserId = LocalDataPackage.getInstance().getUserId();
                    creatorName = getIntent().getStringExtra("project_creatorname");
                    creatorMobile = getIntent().getStringExtra("project_creatormobile");
                    // The creator name from the intent is shown and locked in both edit and view
                    // modes.
                    mcreator.setText(creatorName);
                    mcreator.setEnabled(false);
                    mcreator.setBackground(null);
                    mChuanjiancehngShoujihao.setText(creatorMobile);
                    setCompanyType();
                    mHint.setVisibility(View.GONE);
                    if (presenter != null) {
                        // Asks for the organisation's details. getCompanyDetailsResult fills the
                        // form and the department rows.
                        presenter.getCompanyDetails(1, mProjectId, orgid);
                    }
                    mWancheng.setText("编辑完成");
                    break;
                case "projectLook":
                    creatorName = getIntent().getStringExtra("project_creatorname");
                    creatorMobile = getIntent().getStringExtra("project_creatormobile");

                    mcreator.setText(creatorName);
                    mcreator.setEnabled(false);
                    mcreator.setBackground(null);
                    mChuanjiancehngShoujihao.setText(creatorMobile);
                    //只读状态
                    setReadState();
                    if (presenter != null) {
                        presenter.getCompanyDetails(1, mProjectId, orgid);
                    }
                    break;
                //创建项目跳转过来的编辑页面
                case "agreenCreateProject":
                    PROJECT_TYPE = 2;
                    isCreateModel = true;
                    // 预设一个部门
                    for (int i = 0; i < 1; i++) {
                        AddDePartmentEntity department = new AddDePartmentEntity();
                        department.setHasFouce(true);
                        department.setHintText("部门");
                        department.setDeaprtMentName("");
                        department.setOperation("add");
                        mDataCompany.add(department);
                    }
                    mAdapter.setmData(mDataCompany);
                    setCompanyType();
                    //LocalDataPackage.getInstance().getUserId() 是创建者ID
                    mUserId = LocalDataPackage.getInstance().getUserId();
                    mcreator.setText(LocalDataPackage.getInstance().getUserName());
                    // Only in create mode does typing a short name overwrite the full name through
                    // afterTextChanged.
                    mGongsijianchengEdit.addTextChangedListener(this);
                    break;
                default:
                    break;
            }
        }
    }

    // 设置只读状态
    private void setReadState() {
        // Each edit field loses its background and input. The add-department row, type toggle and
        // finish button are hidden, and the adapter is told rows are not editable, so nothing on
        // screen can change the data.
        mBiaotimingchengEdit.setBackground(null);
        mBiaotimingchengEdit.setEnabled(false);
        mQuanchengEdit.setBackground(null);
        mQuanchengEdit.setEnabled(false);
        mGongsijianchengEdit.setBackground(null);
        mGongsijianchengEdit.setEnabled(false);
        mDingweiEdit.setBackground(null);
        mDingweiEdit.setEnabled(false);
        mcreator.setBackground(null);
        mcreator.setEnabled(false);
        addDepartment.setVisibility(View.GONE);
        mDepartTitle.setBackground(null);
        mDepartTitle.setEnabled(false);
        mChooseCompanyTypeList.setVisibility(View.GONE);
        mWancheng.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.setHasEdit(false);
        }
        ll_remarks.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        // In create mode the inherited title view reads "创建项目中" and the inherited search icon is
        // hidden. Both are null-checked before use.
        super.onResume();
        if (!TextUtils.isEmpty(fromWhere) && "agreenCreateProject".equals(fromWhere)) {
            if (projectNameTv != null) {
                projectNameTv.setText("创建项目中");
            }
            if (searchImg != null) {
                searchImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置公司类型
     */
    public void setCompanyType() {
        // Toggles the company-type grid and does nothing until mData is loaded. It hides the soft
        // keyboard first. If the grid is open it collapses it with a right arrow; otherwise it
        // builds a three-column grid with a fresh adapter and shows it with a down arrow and the
        // divider.
        if (mData != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(mDingweiEdit.getWindowToken(), 0);
            if (mCompanyType.getVisibility() == View.VISIBLE) {
                Drawable rightdrable = getResources().getDrawable(R.mipmap.arrow_blue_right);
                // The drawable needs bounds, because setCompoundDrawables does not size it.
                rightdrable.setBounds(0, 0, rightdrable.getMinimumWidth(), rightdrable.getMinimumHeight());
                mChooseCompanyTypeList.setCompoundDrawables(null, null, rightdrable, null);
                mCompanyType.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            } else {
                Drawable rightdrable = getResources().getDrawable(R.mipmap.arrow_blue_down);
                rightdrable.setBounds(0, 0, rightdrable.getMinimumWidth(), rightdrable.getMinimumHeight());
                mChooseCompanyTypeList.setCompoundDrawables(null, null, rightdrable, null);
                // A new layout manager and adapter are made on every open, so the grid always
                // reflects the current mData.
                mCompanyType.setLayoutManager(new GridLayoutManager(this, 3));
                mCompanyTypeAdapter = new CompanyTypeAdapter(this, mData);
                mCompanyType.setAdapter(mCompanyTypeAdapter);
                mCompanyType.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mCompanyTypeAdapter.setOnItemClickListener(new CompanyTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The id comes from mData by position and the name from the tapped
                        // TextView's text. Both ids are updated, the name goes into the type
                        // field, and the grid collapses.
                        companyTypeId = mData.get(position).getId();
                        tempTypeId = mData.get(position).getId();
                        TextView textView = (TextView) view;
                        mChooseCompanyType = textView.getText().toString();
                        mDingweiEdit.setText(textView.getText().toString());
                        Drawable rightdrable = getResources().getDrawable(R.mipmap.arrow_blue_right);
                        rightdrable.setBounds(0, 0, rightdrable.getMinimumWidth(), rightdrable.getMinimumHeight());
                        mChooseCompanyTypeList.setCompoundDrawables(null, null, rightdrable, null);
                        mCompanyType.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    //处理几段数据操作
    private String[] processData() {
        // Builds an ordered array: project id, short name, full name, type id (an empty string
        // when none is chosen), type name, creator name and the fixed secrecy flag "N".
        String[] propertyValues;
        propertyValues = new String[]{
                //projectID
                mProjectId,
                mGongsijianchengEdit.getText().toString().trim(),
                mQuanchengEdit.getText().toString().trim(),
                companyTypeId == null ? "" : companyTypeId,
                mDingweiEdit.getText().toString().trim(),
                mcreator.getText().toString().trim(),
                "N"
        };
        return propertyValues;
    }
    //业务处理

    /**
     * 编辑参数处理
     *
     * @param operation 0 创建1编辑
     */
    private Map<String, String> processEditParams(int operation) {

        // Builds the form-encoded request map. Operation 0 is create and 1 is edit. Department
        // entries use keys such as "departmentList[i].departmentName", where the index is taken
        // from the loop.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mProjectId)) {
            params.put("projectId", mProjectId);
        }

        // An empty title falls back to "单位", so the server always receives a title.
        if (!TextUtils.isEmpty(mBiaotimingchengEdit.getText().toString())) {
            params.put("title", mBiaotimingchengEdit.getText().toString());
        } else {
            params.put("title", "单位");
        }
        params.put("shortName", mGongsijianchengEdit.getText().toString().trim());

        if (!TextUtils.isEmpty(mQuanchengEdit.getText().toString().trim())) {
            params.put("orgName", mQuanchengEdit.getText().toString().trim());
        } else {
            params.put("orgName", "单位A");
        }
        // classifyId is taken from the first mData entry whose name equals the type text, and
        // classifyName is always the text. For example, text "X" matching an entry with id "7"
        // sends classifyId "7" and classifyName "X". With no match, or with mData not loaded, only
        // classifyName is sent.
        if (!TextUtils.isEmpty(mDingweiEdit.getText().toString().trim())) {
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mDingweiEdit.getText().toString().trim(), mData.get(i).getName())) {
                        if (!TextUtils.isEmpty(mData.get(i).getId())) {
                            params.put("classifyId", mData.get(i).getId());
                        }
                        break;
                    }
                }
                params.put("classifyName", mDingweiEdit.getText().toString().trim());
            } else {
                params.put("classifyName", mDingweiEdit.getText().toString().trim());
            }
        }
        // Edit sends nickName and orgId. Create sends createPeronName and createPeronMobile, both
        // only when the creator name is non-empty.
        if (operation == 1) {
            if (!TextUtils.isEmpty(mcreator.getText().toString().trim())) {
                params.put("nickName", mcreator.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(orgid)) {
                params.put("orgId", orgid);
            }
        } else if (operation == 0) {
            if (!TextUtils.isEmpty(mcreator.getText().toString().trim())) {
                params.put("createPeronName", mcreator.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mcreator.getText().toString().trim())) {
                params.put("createPeronMobile", mChuanjiancehngShoujihao.getText().toString().trim());
            }
        }
        // Secrecy is always sent as "N".
        params.put("secrecy", "N");
        //操作部门
        if (operation == 0) {
            // Create: each row with a non-empty name becomes an "add" entry. The index is the
            // row's position, so blank rows leave gaps. For example, rows "A", "" and "C" produce
            // departmentList[0] and departmentList[2].
            if (mAdapter != null && mDataCompany != null) {
                for (int i = 0; i < mDataCompany.size(); i++) {
                    AddDePartmentEntity dataBean = mDataCompany.get(i);
                    if (!TextUtils.isEmpty(dataBean.getDeaprtMentName())) {
                        params.put("departmentList[" + i + "].departmentName", dataBean.getDeaprtMentName());
                        params.put("departmentList[" + i + "].operation", "add");
                        if (!TextUtils.isEmpty(mUserId)) {
                            params.put("departmentList[" + i + "].createPerson", mUserId);
                        }

                        // Every entry carries the current department title when it is non-empty.
                        if (!TextUtils.isEmpty(mDepartTitle.getText().toString().trim())) {
                            params.put("departmentList[" + i + "].title", mDepartTitle.getText().toString().trim());
                        }
                    }
                }
            }
        } else {
            // 修改保留原有的部门名称，修改的部门名称，需要内部判断。暂时用这个来判断标题文字是否变更。如果变更则原始所有部门贵都修改为本次变更的标题。
            if (selectedTitle.equals(mDepartTitle.getText().toString().trim())) {
                // Title unchanged: only the change log is sent. Blank-named entries are removed
                // from it in place, walking backwards so removals do not shift entries still to be
                // visited.
                if (mAdapter != null && mEditDepartData != null) {
                    for (int i = mEditDepartData.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(mEditDepartData.get(i).getDeaprtMentName())) {
                            mEditDepartData.remove(i);
                        }
                    }
                    // Each logged entry keeps its own operation and id, and gets orgId and
                    // createPerson. Indices are now dense, from 0 to size−1.
                    for (int i = 0; i < mEditDepartData.size(); i++) {
                        params.put("departmentList[" + i + "].departmentName", mEditDepartData.get(i).getDeaprtMentName());
                        if (!TextUtils.isEmpty(mEditDepartData.get(i).getOperation())) {
                            params.put("departmentList[" + i + "].operation", mEditDepartData.get(i).getOperation());
                        }
                        if (!TextUtils.isEmpty(mEditDepartData.get(i).getDepartmentId())) {
                            params.put("departmentList[" + i + "].departmentId", mEditDepartData.get(i).getDepartmentId());
                        }
                        if (!TextUtils.isEmpty(mDepartTitle.getText().toString().trim())) {
                            params.put("departmentList[" + i + "].title", mDepartTitle.getText().toString().trim());
                        }
                        params.put("departmentList[" + i + "].orgId", orgid);
                        params.put("departmentList[" + i + "].createPerson", mUserId);
                    }
                }
            } else {
                if (mAdapter != null && mDataCompany != null) {
                    // The title changed, so every department still in the list is sent with the
                    // new title, new rows as "add" and the rest as "edit". Rows with empty names
                    // are removed from mDataCompany itself, from the end. Recorded "delete"
                    // entries in mEditDepartData that carry a server id follow them.
                    for (int i = mDataCompany.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(mDataCompany.get(i).getDeaprtMentName())) {
                            mDataCompany.remove(i);
                        }
                    }
                    for (int i = 0; i < mDataCompany.size(); i++) {
                        params.put("departmentList[" + i + "].departmentName", mDataCompany.get(i).getDeaprtMentName());
                        params.put("departmentList[" + i + "].operation", TextUtils.equals("add", mDataCompany.get(i).getOperation()) ? "add" : "edit");
                        if (!TextUtils.isEmpty(mDataCompany.get(i).getDepartmentId())) {
                            params.put("departmentList[" + i + "].departmentId", mDataCompany.get(i).getDepartmentId());
                        }
                        if (!TextUtils.isEmpty(mDepartTitle.getText().toString().trim())) {
                            params.put("departmentList[" + i + "].title", mDepartTitle.getText().toString().trim());
                        }
                        params.put("departmentList[" + i + "].orgId", orgid);
                    }
                    if (mEditDepartData != null) {
                        // Delete entries are numbered after the remaining rows so no key
                        // overwrites another. For example, with 3 rows left, the first delete goes
                        // to departmentList[3].
                        int index = mDataCompany.size();
                        for (AddDePartmentEntity entry : mEditDepartData) {
                            if (TextUtils.equals("delete", entry.getOperation()) && !TextUtils.isEmpty(entry.getDepartmentId())) {
                                params.put("departmentList[" + index + "].departmentName", entry.getDeaprtMentName());
                                params.put("departmentList[" + index + "].operation", "delete");
                                params.put("departmentList[" + index + "].departmentId", entry.getDepartmentId());
                                params.put("departmentList[" + index + "].orgId", orgid);
                                index++;
                            }
                        }
                    }
                }
            }

        }
        return params;
    }


    @Override
    public void getDataResult(int type, Object result, String errMsg) {

    }

    @Override
    public void getCompanyRolesResult(int type, List<CreateCompanyTagBean.DataBean> result, String errMsg) {
        // Type 1 is success and stores the type list. Any other type only closes the loading
        // dialog.
        if (type == 1) {
            mData = result;
        } else {
            DialogUtils.getInstance().closeloadViewDilog();
        }
    }

    @Override
    public void subMitOrgDataResult(int type, Object data, String errMsg) {

    }

    @Override
    public void subMitOrgDepartMentResult(int type, Object result, String errMsg) {
        // On create success the returned organisation id replaces orgid. In create mode the
        // creator is then submitted as a member, and the loading dialog stays open until
        // subMitPeopleDataResult. A null result or failure re-enables the finish button and closes
        // the dialog.
        if (type == 1) {
            if (result != null) {
                // The result is cast straight to String, so it must be the new organisation id.
                orgid = (String) result;
                if (presenter != null) {
                    if (TextUtils.equals("agreenCreateProject", fromWhere)) {
                        presenter.subMitPeopleData(0, mProjectId, mcreator.getText().toString().trim(), orgid);
                    }
                }
            } else {
                mWancheng.setText("编辑完成，编辑个人信息");
                mWancheng.setClickable(true);
                DialogUtils.getInstance().closeloadViewDilog();
            }
        } else {
            mWancheng.setText("编辑完成，编辑个人信息");
            mWancheng.setClickable(true);
            DialogUtils.getInstance().closeloadViewDilog();
        }
    }

    @Override
    public void subMitPeopleDataResult(int type, Object result, String errMsg) {
        // Finishes the create chain. It closes the dialog and clears both department lists before
        // fetching details again, because getCompanyDetailsResult appends and would otherwise
        // duplicate rows. It then refreshes project info and opens NewPersonInfoActivity.
        if (type == 1) {
            if (result != null) {
                DialogUtils.getInstance().closeloadViewDilog();
                if (mEditDepartData != null) {
                    mEditDepartData.clear();
                }
                if (mDataCompany != null) {
                    mDataCompany.clear();
                }
                if (presenter != null) {
                    presenter.getCompanyDetails(1, mProjectId, orgid);
                }
                BaseActivityPresenter.getProjectInfo(this, mProjectId);
                Intent intent = new Intent(this, NewPersonInfoActivity.class);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("fromWhere", "createcompany");
                if (isCreateModel) {
                    // From here on, removed rows are recorded as deletes, since the departments
                    // now exist on the server.
                    isCreateModel = false;
                }
                // Makes later taps on the finish button take the edit path, and makes
                // editCompanyDataResult open person info instead of finishing.
                fromWhere = "projectcreatesetting";
                startActivity(intent);
                mWancheng.setText("编辑完成，编辑个人信息");
                mWancheng.setClickable(true);
            } else {
                mWancheng.setText("编辑完成，编辑个人信息");
                mWancheng.setClickable(true);
                DialogUtils.getInstance().closeloadViewDilog();
            }
        } else {
            mWancheng.setText("编辑完成，编辑个人信息");
            mWancheng.setClickable(true);
            DialogUtils.getInstance().closeloadViewDilog();
        }
    }

    @Override
    public void subMitDepartMentDataResult(int type, Object result, String errMsg) {

    }

    @Override
    public void editCompanyDataResult(int type, Object result, String errMsg) {
        // On a successful edit after a create ("projectcreatesetting"), person info opens and this
        // screen stays. Otherwise a toast shows, "refreshContact" is posted on RxBus and the
        // activity finishes. A failure type re-enables the button.
        if (type == 1) {
            if (result != null) {
                if (TextUtils.equals(fromWhere, "projectcreatesetting")) {
                    Intent intent = new Intent(this, NewPersonInfoActivity.class);
                    intent.putExtra("projectId", mProjectId);
                    intent.putExtra("fromWhere", "createcompany");
                    if (isCreateModel) {
                        isCreateModel = false;
                    }
                    startActivity(intent);
                    mWancheng.setText("编辑完成");
                    mWancheng.setClickable(true);
                } else {
                    ToastUtils.showShort("编辑完成");
                    // Lets subscribers of "refreshContact" reload their data after the edit.
                    RxBus.getInstance().post("refreshContact", "刷新");
                    mWancheng.setText("编辑完成");
                    mWancheng.setClickable(true);
                    finish();
                }
            }
        } else {
            mWancheng.setText("编辑完成");
            mWancheng.setClickable(true);
        }
    }

    @Override
    public void getCompanyDetailsResult(int type, QueryOrgDepartmentInfoResponse.DataBean result, String errMsg) {
        // Copies the loaded details into the form. An empty in-project name shows "暂无", which the
        // remark dialog treats as no value.
        if (result != null) {
            mOrgDepartment = result;
            if (mOrgDepartment != null) {
                mcreator.setText(mOrgDepartment.getCreatePersonName());
                if(TextUtils.isEmpty(mOrgDepartment.getOnameInProject())){
                    tv_remarks_name.setText("暂无");
                }else{
                    tv_remarks_name.setText(mOrgDepartment .getOnameInProject());
                }
                mChuanjiancehngShoujihao.setText(mOrgDepartment.getCreatePersonMobile());
                mBiaotimingchengEdit.setText(mOrgDepartment.getTitle());
                mQuanchengEdit.setText(mOrgDepartment.getOrgName());
                mGongsijianchengEdit.setText(mOrgDepartment.getShortName());
                mDingweiEdit.setText(mOrgDepartment.getTypeName());
                // Both type ids take the loaded type, so an unchanged type is resent on edit.
                companyTypeId = mOrgDepartment.getType();
                tempTypeId = mOrgDepartment.getType();
                mDepartmentList = mOrgDepartment.getDepartmentList();
                // The department title comes from the first department only, and selectedTitle
                // records it so processEditParams can detect a change.
                if (mDepartmentList != null && mDepartmentList.size() > 0) {
                    if (!TextUtils.isEmpty(mDepartmentList.get(0).getTitle())) {
                        mDepartTitle.setText(mDepartmentList.get(0).getTitle());
                        selectedTitle = mDepartmentList.get(0).getTitle();
                    }
                    // Each department becomes a row with its server id, the operation "edit" and
                    // its people count. onDelete uses the count to decide whether to ask for
                    // confirmation. Rows are appended to mDataCompany.
                    for (int i = 0; i < mDepartmentList.size(); i++) {
                        AddDePartmentEntity bean = new AddDePartmentEntity();
                        bean.setDeaprtMentName(mOrgDepartment.getDepartmentList().get(i).getDepartmentName());
                        bean.setDepartmentId(mOrgDepartment.getDepartmentList().get(i).getId());
                        bean.setOperation("edit");
                        bean.setPeopleNumber(mDepartmentList.get(i).getPeopleNumber());
                        mDataCompany.add(bean);
                    }
                    mAdapter.setmData(mDataCompany);
                }
            }
        }
    }

    @Override
    public void onDChanage(int position, String s) {
        // Called by the adapter as a row's text changes, with position indexing mDataCompany. In
        // create mode the row just takes the name and stays "add". In the other modes rows made
        // with the add button keep "add", while loaded rows become "edit" and go into the change
        // log.
        if (mAdapter != null && mDataCompany != null) {
            AddDePartmentEntity edtity = mDataCompany.get(position);
            if (TextUtils.equals(fromWhere, "agreenCreateProject")) {
                edtity.setDeaprtMentName(s);
                edtity.setOperation("add");
            } else {
                if (TextUtils.equals("add", edtity.getOperation())) {
                    edtity.setDeaprtMentName(s);
                } else {
                    edtity.setDeaprtMentName(s);
                    edtity.setOperation("edit");
                    if (mEditDepartData != null) {
                        if (mEditDepartData.size() > 0) {
                            // 已记录同一部门的同一名称时不重复加入
                            boolean needAdd = true;
                            for (AddDePartmentEntity entry : mEditDepartData) {
                                if (TextUtils.equals(entry.getDepartmentId(), edtity.getDepartmentId())
                                        && TextUtils.equals(entry.getDeaprtMentName(), edtity.getDeaprtMentName())) {
                                    needAdd = false;
                                    break;
                                }
                            }
                            if (needAdd) {
                                mEditDepartData.add(edtity);
                            }
                        } else {
                            mEditDepartData.add(edtity);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        // A long press opens the delete popup anchored to the pressed row.
        showDeaprtment(view, position);
    }

    @Override
    public void onDelete(final int itemPos) {
        // In create mode a row is simply dropped, since nothing exists on the server yet. In edit
        // mode a loaded row is first recorded with operation "delete" so the next edit submission
        // carries it. A department that still has people asks for confirmation first.
        if (mAdapter != null && mDataCompany != null && mDataCompany.size() >= 1) {
            if (isCreateModel) {
                mDataCompany.remove(itemPos);
                mAdapter.notifyDataSetChanged();
            } else {
                // A row that still has people needs confirmation before it is removed.
                if (mDataCompany.get(itemPos).getPeopleNumber() > 0) {

                    final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(CreateCompanyPage.this, R.layout.dialog_delete_department);
                    // Views come from the dialog_delete_department layout. The close icon and
                    // cancel button only dismiss the dialog.
                    ImageView close = alertDialog.findViewById(R.id.del_department_close_iv);

                    TextView tv_title = alertDialog.findViewById(R.id.del_department_name_tv);
                    TextView buttonOk = alertDialog.findViewById(R.id.del_department_transOk_tv);
                    TextView buttonCancal = alertDialog.findViewById(R.id.del_department_transCanacl_tv);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    buttonCancal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();

                        }
                    });
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            if (mEditDepartData != null) {
                                // The row is read when OK is tapped, using the position captured
                                // when the dialog opened.
                                AddDePartmentEntity edtity = mDataCompany.get(itemPos);
                                edtity.setOperation("delete");
                                mEditDepartData.add(edtity);
                            }
                            mDataCompany.remove(itemPos);
                            mAdapter.notifyDataSetChanged();

                        }
                    });

                } else {
                    // With no people the row goes at once. An "add" row is only removed from the
                    // log, since the server never had it. A loaded row is logged as "delete".
                    if (mEditDepartData != null) {
                        AddDePartmentEntity edtity = mDataCompany.get(itemPos);
                        if (TextUtils.equals("add", edtity.getOperation())) {
                            mEditDepartData.remove(edtity);
                        } else {
                            edtity.setOperation("delete");
                            mEditDepartData.add(edtity);
                        }
                    }
                    mDataCompany.remove(itemPos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showDeaprtment(View bellowView, final int itemPos) {
        // The popup is only shown while the activity is not finishing.
        if (!isFinishing()) {
            // The popup opens below the pressed row, offset by 45dp converted to pixels. The menu
            // adapter is created once and then reused.
            View showPop = PopWindowUtils.showPop(this, bellowView, R.layout.pop_department_mene, 0, UiUtils.dip2px(this, 45));
            ListView listView = showPop.findViewById(R.id.lv_pop_deaprtment_menu);
            if (adapter == null) {
                adapter = new PopMenuAdapter(popMenuList);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PopWindowUtils.closePopwindow(CreateCompanyPage.this);
                    // Same removal rules as onDelete's no-people branch, but with no confirmation,
                    // whatever the row's people count.
                    if (mAdapter != null && mDataCompany != null && mDataCompany.size() >= 1) {
                        if (isCreateModel) {
                            mDataCompany.remove(itemPos);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (mEditDepartData != null) {
                                AddDePartmentEntity edtity = mDataCompany.get(itemPos);
                                if (TextUtils.equals("add", edtity.getOperation())) {
                                    mEditDepartData.remove(edtity);
                                } else {
                                    edtity.setOperation("delete");
                                    mEditDepartData.add(edtity);
                                }
                            }
                            mDataCompany.remove(itemPos);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }

    }

    @OnClick({R.id.wancheng, R.id.tv_company_type, R.id.tv_submit_company_info, R.id.tv_remarks_name, R.id.tv_modify_remark})
    public void onViewClicked(View view) {
        // Dispatches taps on the finish button, the type toggle, the add-department button and the
        // two remark views.
        switch (view.getId()) {
            case R.id.tv_remarks_name:
            case R.id.tv_modify_remark:
                // The "暂无" placeholder prefills the dialog as empty. Confirmed input is sent by
                // addOrgRemark.
                String orgName = !TextUtils.isEmpty(tv_remarks_name.getText().toString()) &&
                        !TextUtils.equals("暂无", tv_remarks_name.getText().toString()) ?
                        tv_remarks_name.getText().toString() : "";
                final AddTitleDialog addTitleDialog = new AddTitleDialog(this, orgName,1);
                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                    @Override
                    public void onInputTitleOk(String titleName) {
                        addOrgRemark(titleName);
                    }
                });
                addTitleDialog.show();
                break;
            case R.id.wancheng:
                // The finish button acts by mode. Create and edit first require a short name and a
                // creator name; create also shows a loading dialog. The button is disabled until a
                // result callback restores it. "agreenCreateDeaprtment" and any other mode do
                // nothing.
                switch (fromWhere) {
                    case "agreenCreateProject":
                        if (presenter != null) {
                            if (TextUtils.isEmpty(mGongsijianchengEdit.getText().toString().trim())) {
                                ToastUtils.showShort("单位简称不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(mcreator.getText().toString().trim())) {
                                ToastUtils.showShort("创建人姓名不能为空");
                                return;
                            }
                            DialogUtils.getInstance().showloadviewdailog(CreateCompanyPage.this);
                            // The create request starts the chain subMitOrgDepartMentResult →
                            // subMitPeopleDataResult.
                            presenter.subMitOrgDepartmentData(0, processEditParams(0));
                            mWancheng.setText("编辑中");
                            mWancheng.setClickable(false);
                        }
                        break;
                    case "agreenCreateDeaprtment":
                        break;
                    case "projectSetting":
                    case "projectcreatesetting":
                        if (TextUtils.isEmpty(mGongsijianchengEdit.getText().toString().trim())) {
                            ToastUtils.showShort("单位简称不能为空");
                            return;
                        }

                        if (TextUtils.isEmpty(mcreator.getText().toString().trim())) {
                            ToastUtils.showShort("创建人姓名不能为空");
                            return;
                        }
                        if (presenter != null) {
                            // Edit has no loading dialog, and editCompanyDataResult handles the
                            // reply.
                            presenter.editCompanyData(2, processEditParams(1));
                        }
                        mWancheng.setText("编辑中");
                        mWancheng.setClickable(false);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_company_type:
                setCompanyType();
                break;
            case R.id.tv_submit_company_info:
                if (mDataCompany != null) {
                    AddDePartmentEntity department = new AddDePartmentEntity();
                    // The hint letter follows the ASCII code 65 ('A') plus the row count. For
                    // example, with 1 row the new hint is "部门B".
                    department.setHintText("部门" + (char) (65 + mDataCompany.size()));
                    department.setOperation("add");
                    department.setDeaprtMentName("");
                    mDataCompany.add(department);
                    if (mAdapter != null) {
                        mAdapter.setmData(mDataCompany);
                    }
                    // New rows are also logged, so the edit path with an unchanged title sends
                    // them as "add".
                    mEditDepartData.add(department);
                }
                break;
            default:
                break;
        }
    }

    private void addOrgRemark(final String beizhu) {
        // POSTs the in-project name of this organisation, using the project id from local data
        // rather than mProjectId. Only on success does the label show the new text.
        final HttpRequest request = HttpRequest.createdPost("orgDepartment/dnameInProject");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("orgId", orgid);
        request.put("dnameInProject", beizhu);
        request.request(1234, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                super.onSucceed(what, strData);
                tv_remarks_name.setText(beizhu);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the short name into the full-name field on every change, overwriting what was
        // typed there. It is registered only in create mode.
        mQuanchengEdit.setText(s);
    }

    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // When the keyboard hides, toasts warn about an empty short name or creator name. Nothing
        // is blocked or submitted here.
        if (TextUtils.isEmpty(mGongsijianchengEdit.getText().toString().trim())) {
            ToastUtils.showShort("单位简称不能为空");
            return;
        }
        if (TextUtils.isEmpty(mcreator.getText().toString().trim())) {
            ToastUtils.showShort("创建人姓名不能为空");
            return;
        }
    }
}
