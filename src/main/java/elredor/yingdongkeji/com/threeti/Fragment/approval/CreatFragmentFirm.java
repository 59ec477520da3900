/*
 * Collects an approval request on one form and posts it to the server: a three-level type, a title
 * that the three type fields fill in, content, a begin and end date, start and end places, copy
 * recipients, approvers and up to three attachments. onCreateView binds the views, and initData
 * wires the adapters, the title watchers and the attachment bus subscription while it loads the
 * requester card and the type tree. Contact pickers, the map screen and the host activity's file
 * chooser hand their results back into the shared lists and fields, through RxBus keys or
 * onActivityResult. creatCommit validates the form and uploads any attachments first; addToServer
 * then sends it, and on success clearOldData resets the form and the registered
 * AddApprovalCallBack is told.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.BussinessApprovalActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.approval.ApplyTypeBean;
import elredor.yingdongkeji.com.threeti.approval.ApprovalPeopleEditActivity;
import elredor.yingdongkeji.com.threeti.approval.ClickableEditTextView;
import elredor.yingdongkeji.com.threeti.approval.ListPop;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgFilesBean;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * Hosts pass an int "isFirm" argument, which initData reads, and may register an
 * AddApprovalCallBack through the setter to hear about a successful submit.
 */
public class CreatFragmentFirm extends Fragment {


    /**
     * Returned by ButterKnife.bind. onDestroy calls unbind, which nulls the bound view fields, so
     * network callbacks that arrive later test a bound field for null before they touch the form.
     */
    Unbinder unbinder;
    /**
     * The level-one, level-two and level-three type fields are filled from ListPop choices, and a
     * text change in any of them rebuilds creatfirmEttitle from all three.
     */
    @BindView(R.id.creatfirm_etone)
    ClickableEditTextView creatfirmEtone;
    @BindView(R.id.creatfirm_ettwo)
    ClickableEditTextView creatfirmEttwo;
    @BindView(R.id.creatfirm_etthree)
    ClickableEditTextView creatfirmEtthree;
    /**
     * The three type watchers overwrite this title with their joined text, and creatCommit refuses
     * an empty title.
     */
    @BindView(R.id.creatfirm_ettitle)
    EditText creatfirmEttitle;
    @BindView(R.id.creatfirm_etcontent)
    EditText creatfirmEtcontent;
    @BindView(R.id.creatfirm_addfile)
    TextView creatfirmAddfile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * A two-column grid of copy recipients backed by copyPsersonAdapter; tapping a row removes
     * that person.
     */
    @BindView(R.id.creatfirm_copypersonrcv)
    RecyclerView creatfirmCopypersonrcv;
    /**
     * Holds one row per attachment in fuJianList. setFuJianView adds the rows, and each row's
     * delete icon removes its own.
     */
    @BindView(R.id.ll_fujian_view)
    LinearLayout ll_fujian_view;
    /**
     * The requester's name and avatar, filled once by getProjectUserDetails when its answer
     * arrives.
     */
    @BindView(R.id.tv_people_name)
    TextView tv_people_name;
    @BindView(R.id.rciv_people_head)
    RCImageView rciv_people_head;
    /**
     * Receives one cell per copy recipient from setCopyPersonView, next to the RecyclerView rows
     * of the same people.
     */
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.recyclerView_approval_list)//审批人展示
    RecyclerView recyclerView_approval_list;
    /**
     * Tapping either place label opens MapActivity, and onActivityResult writes the chosen place
     * name back into these labels.
     */
    @BindView(R.id.tv_approval_address_start)
    TextView tv_approval_address_start;
    @BindView(R.id.tv_approval_address_end)
    TextView tv_approval_address_end;
    @BindView(R.id.tv_approval_start_time)
    TextView tv_approval_start_time;
    /**
     * These labels show eventStartTime and eventEndTime. Tapping a label opens a date picker, and
     * the arrows beside it step the date.
     */
    @BindView(R.id.tv_event_start_time)
    TextView tv_event_start_time;
    @BindView(R.id.tv_event_end_time)
    TextView tv_event_end_time;

    /**
     * Stamps from TimeUtils.dateToStampLong of the two date strings; onTimeClick compares them to
     * keep the start from passing the end.
     */
    private long startTime, stopTime;//出差开始时间结束时间
    /**
     * The row-tap and picker handlers change a list and its adapter side by side, so code that
     * edits one of them has to edit the other too.
     */
    private CommonRecyclerAdapter copyPsersonAdapter, approvalPersonAdapter;
    /**
     * Read from the "isFirm" argument in initData. Its only use here is as the suffix of the
     * attachment bus key: a value of 1 gives "setAddFileName1".
     */
    private int isFirm = 0;//是否是公司类型
    /**
     * The copy recipients' getUeeId values are joined with commas into the lookPeople field on
     * submit.
     */
    private ArrayList<ContactInfoEntity> copyPersonList = new ArrayList<>();//抄送人
    /**
     * Approvers in display order. Their getUeeId values become approvePeople, and getAllOrgIds
     * writes a colorIndex into each entry.
     */
    private ArrayList<ContactInfoEntity> approvalPersonList = new ArrayList<>();//审批人
    /**
     * Attachments waiting to upload; the bus subscriber in initData stops adding once there are
     * three.
     */
    private List<NewMsgFilesBean> fuJianList = new ArrayList<>();//附件集合
    private AddApprovalCallBack addApprovalCallBack;
    /**
     * The type tree for the three pickers. Each level-one entry has getApproveClassList children,
     * and those children have their own. The list stays empty until getApplyTypeList succeeds.
     */
    private List<ApplyTypeBean.DataBean> types = new ArrayList<>();
    /**
     * Stroke colours for approver avatars, picked through each entry's colorIndex in
     * approvalPersonAdapter.
     */
    int[] colors = new int[]{Color.parseColor("#009cff"), Color.parseColor("#ea944c"),
            Color.parseColor("#5e5ff1"), Color.parseColor("#4f9861"), Color.parseColor("#e54c4f"),
            Color.parseColor("#ac46f2"), Color.parseColor("#5ba0f3"), Color.parseColor("#70d256"),
            Color.parseColor("#8469d5")};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.creatfrg_firm, null);
        // Binding has to come before initData, which reads and wires the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        initData();
        return inflate;

    }

    private void initData() {
        // A fragment created without arguments throws here, and a Bundle without the key yields 0.
        isFirm = getArguments().getInt("isFirm");
        // Only NewMsgFilesBean values posted on this key count. The fourth one and any after it
        // get a toast and are not added. onDestroy unregisters the key.
        RxBus.getInstance().register("setAddFileName" + isFirm).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                if (o instanceof NewMsgFilesBean) {
                    if (fuJianList.size() < 3) {
                        fuJianList.add((NewMsgFilesBean) o);
                        setFuJianView((NewMsgFilesBean) o);
                    } else {
                        ToastUitl.showShort("附件最多只能添加三个");
                    }

                }

            }
        });

        //获取人员信息
        getProjectUserDetails(LocalDataPackage.getInstance().getProjectId());
        //获取类型
        getApplyTypeList();
        // Each copy-recipient row shows the organisation, department and user name through
        // DataParseUtils.saveToNumber.
        copyPsersonAdapter = new CommonRecyclerAdapter<ContactInfoEntity>(getContext(), R.layout.approvel_item_copyperson, copyPersonList) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, ContactInfoEntity item, int position) {
                //抄送人

                String departmentName = TextUtils.isEmpty(item.getDepartmentName())?"":item.getDepartmentName();
                // A null or empty department name reaches saveToNumber as "".
                DataParseUtils.saveToNumber((TextView) helper.getView(R.id.tv_show),
                        item.getOrgName(), departmentName, item.getUserName());

                // List.remove(Object) drops the first entry equal to item, so the adapter and the
                // list each lose one matching person before the redraw.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyPsersonAdapter.remove(item);
                        copyPersonList.remove(item);
                        copyPsersonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // Approver cells run left to right, each with a name, an avatar and a trailing arrow.
        approvalPersonAdapter = new CommonRecyclerAdapter<ContactInfoEntity>(getContext(), R.layout.item_approval_people, approvalPersonList) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, ContactInfoEntity item, int position) {
                //审批人
                helper.setText(R.id.tv_name, item.getUserName());
                RCImageView head = (RCImageView) helper.getView(R.id.eiv_head);
                ImageLoaderUtil.getInstance().loadImage(item.getMainPic(), head);
                // The arrow is hidden only on the last cell. With three approvers, positions 0 and
                // 1 show it and position 2 does not.
                if (approvalPersonList.size() == position + 1) {
                    helper.setVisible(R.id.ll_arrow, false);
                } else {
                    helper.setVisible(R.id.ll_arrow, true);
                }

                // Values 0 to 5 pick the same slot, and 7, 8 and 9 pick slots 6, 7 and 8. Any
                // other value falls back to the first colour. For example, colorIndex 8 gives
                // colors[7].
                switch (item.getColorIndex()) {
                    case 0:
                        head.setStrokeColor(colors[0]);
                        break;
                    case 1:
                        head.setStrokeColor(colors[1]);
                        break;
                    case 2:
                        head.setStrokeColor(colors[2]);
                        break;
                    case 3:
                        head.setStrokeColor(colors[3]);
                        break;
                    case 4:
                        head.setStrokeColor(colors[4]);
                        break;
                    case 5:
                        head.setStrokeColor(colors[5]);
                        break;
                    case 7:
                        head.setStrokeColor(colors[6]);
                        break;
                    case 8:
                        head.setStrokeColor(colors[7]);
                        break;
                    case 9:
                        head.setStrokeColor(colors[8]);
                        break;
                    default:
                        head.setStrokeColor(colors[0]);
                        break;
                }
                head.setStrokeWidth(0);

            }
        };

        // Two columns, each cell holding one copy-recipient row from copyPsersonAdapter.
        creatfirmCopypersonrcv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        creatfirmCopypersonrcv.setHasFixedSize(true);
        creatfirmCopypersonrcv.setItemAnimator(new DefaultItemAnimator());
        creatfirmCopypersonrcv.setAdapter(copyPsersonAdapter);
        creatfirmCopypersonrcv.setNestedScrollingEnabled(false);

        // Horizontal and not reversed, so approvers read from left to right in list order.
        recyclerView_approval_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView_approval_list.setHasFixedSize(true);
        recyclerView_approval_list.setItemAnimator(new DefaultItemAnimator());
        recyclerView_approval_list.setAdapter(approvalPersonAdapter);

        // Both dates start as today's date string. Both stamps come from that same string, so they
        // start equal, and every later step is checked from there.
        eventStartTime = TimeUtils.getCurrentNyr();
        eventEndTime = TimeUtils.getCurrentNyr();
        startTime = TimeUtils.dateToStampLong(eventStartTime);
        stopTime = TimeUtils.dateToStampLong(eventEndTime);
        tv_event_start_time.setText(eventStartTime);
        tv_event_end_time.setText(eventEndTime);

        // Rebuilds the title from the three type fields whenever level one changes, using this
        // field's untrimmed text and the other two trimmed. With level one "A", level two "B" and
        // level three empty, the title becomes "AB". Any text typed into the title is replaced.
        creatfirmEtone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                creatfirmEttitle.setText(s.toString() + creatfirmEttwo.getText().toString().trim() + creatfirmEtthree.getText().toString().trim());
            }
        });
        // The same rebuild on a level-two change. The level-one popup clears levels two and three
        // with setText(""), which also runs these watchers.
        creatfirmEttwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                creatfirmEttitle.setText(creatfirmEtone.getText().toString().trim() + s.toString() + creatfirmEtthree.getText().toString().trim());
            }
        });
        // The same rebuild on a level-three change, with level three's text left untrimmed.
        creatfirmEtthree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                creatfirmEttitle.setText(creatfirmEtone.getText().toString().trim() + creatfirmEttwo.getText().toString().trim() + s.toString());
            }
        });
    }

    //添加附件
    private void setFuJianView(NewMsgFilesBean data) {
        // Appends the row built by getOneFuJianView. The caller has already added data to
        // fuJianList, so the row and the list stay in step.
        ll_fujian_view.addView(getOneFuJianView(data));
    }

    /**
     * Loads the requester's card for the current project, passing the logged-in user id twice to
     * getProjectListRole. A failed call leaves the card blank.
     */
    private void getProjectUserDetails(String projectId) {
        String userId = LocalDataPackage.getInstance().getUserId();
        RequestMethods.getInstance().getProjectListRole(projectId, userId, userId, new Callback<GetPersonalInformationListBean>() {
            @Override
            public void onResponse(Call<GetPersonalInformationListBean> call, Response<GetPersonalInformationListBean> response) {
                // The views are unbound in onDestroy, and the answer can arrive after that.
                if (response.body() == null || tv_people_name == null)
                    return;
                // The code inside the body, not the HTTP status, decides whether the name and
                // avatar are shown.
                if (response.body().getCode() == 200) {
                    GetPersonalInformationListBean.DataBean dataBean = response.body().getData();
                    tv_people_name.setText(new UserUtils().setUserName(dataBean.getOrgName(), dataBean.getDepartmentName(), dataBean.getUserName()));
                    ImageLoaderUtil.getInstance().loadImage(dataBean.getMainPic(), rciv_people_head);
                }

            }

            @Override
            public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Uploads the attachments. Once the server returns one entry per file, those entries go to
     * addToServer as the resource list, and the form values pass through unchanged.
     */
    private void toUpLoadFiles(List<NewMsgFilesBean> uploadList, String one,
                               String two,
                               String three,
                               String title,
                               String content, Map<String, String> fileMap, String copyPerson, String approvalPerson) {

        RequestMethods.getInstance().comentUploadFile(getActivity(), uploadList, new Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                if (response.body() == null) {
                    return;
                }
                // A refusal or an empty or missing data list shows the failure toast.
                if (response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().size() > 0) {
                    //上传图片成功
                    List<CreateProjectUploadImageBean.DataBean> mdata = response.body().getData();
                    // After the check above, the list is non-empty, so this test reduces to a size
                    // match. Entries are paired by position: with two files and two returned
                    // entries, entry 0 gets the first file's name and entry 1 the second's. One
                    // returned entry for two files shows the failure toast.
                    if (mdata == null || mdata.size() <= 0 || mdata.size() == uploadList.size()) {
                        for (int i = 0; i < mdata.size() ; i++) {
                            mdata.get(i).setName(uploadList.get(i).getName());
                        }
                        addToServer(one, two, three, title, content, null, copyPerson, approvalPerson, mdata);
                    } else {
                        ToastUitl.showToastWithImg("附件上传失败，请稍后重试。", ToastUitl.ImgType.ERROR);
                    }

                } else {
                    ToastUitl.showToastWithImg("附件上传失败，请稍后重试。", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {

            }
        });

    }

    /**
     * Builds one attachment row that shows the file name and a type icon, which FormatUtils picks
     * from the name and the local path.
     */
    private View getOneFuJianView(NewMsgFilesBean data) {

        final View fujian = LayoutInflater.from(getActivity()).inflate(R.layout.item_fujian, null);
        RCImageView eiv_file_type = (RCImageView) fujian.findViewById(R.id.eiv_file_type);
        TextView tv_file_name = (TextView) fujian.findViewById(R.id.tv_file_name);
        tv_file_name.setText(data.getName());
        FormatUtils.initIcon(eiv_file_type, data.getName(), data.getLocalPath());
        // Tapping the row opens the local file at getLocalPath through FileUtils.
        fujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.openFile(getActivity(), new File(data.getLocalPath()));
            }
        });
        // The delete icon removes this bean from fuJianList and this row from the container, both
        // captured when the row was built.
        fujian.findViewById(R.id.item_msgFile_down_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuJianList.remove(data);
                ll_fujian_view.removeView(fujian);

            }
        });
        return fujian;
    }

    /**
     * Unbinding nulls the bound views, which the network callbacks test before they touch the
     * form. The attachment key and both contact keys are then unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        RxBus.getInstance().unregister("setAddFileName" + isFirm);//注意注销，会内存泄露
        RxBus.getInstance().unregister("approvel_oneperson1");//注意注销，会内存泄露
        RxBus.getInstance().unregister("approvel_oneperson2");//注意注销，会内存泄露
    }

    /**
     * 人员去重
     *
     * @param from：老的数据
     * @param to：要添加的数据
     */
    private ArrayList<ContactInfoEntity> dropRepart(ArrayList<ContactInfoEntity> from, ArrayList<ContactInfoEntity> to, boolean isApprovalPerson) {

        // Removes from `to` every entry whose toString() text matches an entry in `from`, walking
        // backwards so that a removal does not shift entries still to be checked. For example,
        // from [A, B] and to [B, C] leave to as [C]. `to` itself is changed and returned, and
        // repeats inside `to` are kept.
        for (int i = to.size() - 1; i >= 0; i--) {
            for (int j = 0; j < from.size(); j++) {
                if (from.get(j).toString().equals(to.get(i).toString())) {
                    to.remove(to.get(i));
                    break;
                }
            }
        }
        // For approvers, entries whose toString() text equals the logged-in user id are dropped as
        // well.
        if (isApprovalPerson) {

            for (int i = to.size() - 1; i >= 0; i--) {

                if (to.get(i).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                    to.remove(to.get(i));
                }
            }
        }

        return to;

    }

    /**
     * Gives approvers of the same organisation the same colorIndex. The distinct org ids are
     * collected through a HashSet, and each id's position in the resulting list becomes the index
     * for all its members. With org ids [X, Y, X], the first and third approvers share one index
     * and the second gets the other; HashSet order decides which id gets 0.
     */
    private List<String> getAllOrgIds() {
        Map<Integer, String> tempMap = new HashMap<>();
        List<String> result = new ArrayList<>();
        for (int i = 0; i < approvalPersonList.size(); i++) {
            ContactInfoEntity contactInfoEntity = approvalPersonList.get(i);
            tempMap.put(i, contactInfoEntity.getOrgId());
        }
        Set<String> temps = new HashSet<>(tempMap.values());
        for (String s : temps) {
            result.add(s);
        }

        for (int i = 0; i < result.size(); i++) {

            //便利处理相同公司的名字
            getSameIdList(result.get(i), i);
        }

        return result;
    }

    /**
     * Writes index into the colorIndex of every approver whose org id equals s.
     */
    private void getSameIdList(String s, int index) {

        for (int i = 0; i < approvalPersonList.size(); i++) {
            ContactInfoEntity contactInfoEntity = approvalPersonList.get(i);
            if (s.equals(contactInfoEntity.getOrgId())) {
                contactInfoEntity.setColorIndex(index);
            }
        }
    }

    /**
     * The weighted GridLayout.spec overload used below exists from API 21, which the annotation
     * records.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setCopyPersonView(ArrayList<ContactInfoEntity> persons) {

        for (int i = 0; i < persons.size(); i++) {

            final ContactInfoEntity person = persons.get(i);
            // Each person gets a new cell that shows the org, department and user name. The cell
            // goes into the next free grid cell, with weight 1 in both directions.
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.approvel_item_copyperson, null);
            GridLayout.LayoutParams mLayoutParams = new GridLayout.LayoutParams();
            mLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);//表示这个空间横坐标占1个位置所占大小为1f。
            mLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);//表示这个空间纵坐标占1个位置占大小为1f。
            mLayoutParams.width = 10;
            view.setLayoutParams(mLayoutParams);
            String departmentName = TextUtils.isEmpty(person.getDepartmentName())?"":person.getDepartmentName();
            DataParseUtils.saveToNumber((TextView) view.findViewById(R.id.tv_show),
                    person.getOrgName(), departmentName, person.getUserName());

            // Tapping a cell removes the person from copyPersonList and the cell from the grid.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyPersonList.remove(person);
                    gridLayout.removeView(view);
                }
            });
            gridLayout.addView(view);

        }


    }


    /**
     * Handles taps on submit, add file, the three type arrows, both place labels, add copy
     * recipient, add approver and edit approvers.
     */
    @OnClick({R.id.tv_submit, R.id.creatfirm_addfile, R.id.img_choose_type1, R.id.img_choose_type2, R.id.img_choose_type3, R.id.tv_approval_address_start, R.id.tv_approval_address_end, R.id.iv_chose_copyperson, R.id.img_add_shenpiren, R.id.tv_edit_shenpiren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creatfirm_addfile:
                // The file chooser belongs to the host activity. Only these two host types are
                // handled; any other host makes this tap do nothing.
                if (getActivity() instanceof BussinessApprovalActivity) {
                    BussinessApprovalActivity bussinessApprovalActivity = (BussinessApprovalActivity) getActivity();
                    bussinessApprovalActivity.addFile();
                }
                if (getActivity() instanceof NewApprovalActivity) {
                    NewApprovalActivity newApprovalActivity = (NewApprovalActivity) getActivity();
                    newApprovalActivity.addFile();
                }
                break;
            case R.id.tv_submit:

                creatCommit();

                break;

            case R.id.img_choose_type1:
                // Created once and reused on later taps, until the type list arrives.
                if (popType1 == null) {

                    // Anchored on the level-one field and filled from `types` as it stands when
                    // the popup is built.
                    popType1 = new ListPop<ApplyTypeBean.DataBean>(getActivity(), creatfirmEtone, types) {
                        @Override
                        public void updateUI(BaseAdapterHelper helper, ApplyTypeBean.DataBean item, int position) {
                            helper.setText(R.id.tv_type_name, item.getName());
                        }
                    };
                    popType1.setPopItemClick(new ListPop.OnPopItemClick<ApplyTypeBean.DataBean>() {
                        @Override
                        public void onPopClick(int position, ApplyTypeBean.DataBean data) {
                            // A new level-one choice clears levels two and three and resets
                            // choseType2index to -1, so level three cannot open until level two is
                            // picked again. The cleared fields fire the watchers, which rebuild
                            // the title.
                            creatfirmEtone.setText(data.getName());
                            choseType1index = position;

                            creatfirmEttwo.setText("");
                            creatfirmEtthree.setText("");
                            choseType2index = -1;
                        }
                    });

                }

                popType1.show();
                break;
            case R.id.img_choose_type2:
                // choseType1index stays -1 until a level-one item is picked.
                if (choseType1index == -1) {
                    ToastUitl.showShort("您先要选择第一种类型");
                    return;
                }
                // Built fresh on each tap from the children of the chosen level-one entry.
                popType2 = new ListPop<ApplyTypeBean.DataBean.ApproveClassListBeanX>(getActivity(), creatfirmEttwo, types.get(choseType1index).getApproveClassList()) {
                    @Override
                    public void updateUI(BaseAdapterHelper helper, ApplyTypeBean.DataBean.ApproveClassListBeanX item, int position) {
                        helper.setText(R.id.tv_type_name, item.getName());
                    }
                };
                popType2.setPopItemClick(new ListPop.OnPopItemClick<ApplyTypeBean.DataBean.ApproveClassListBeanX>() {
                    @Override
                    public void onPopClick(int position, ApplyTypeBean.DataBean.ApproveClassListBeanX data) {
                        creatfirmEttwo.setText(data.getName());
                        choseType2index = position;
                    }
                });

                popType2.show();
                break;
            case R.id.img_choose_type3:
                // choseType2index is -1 until a level-two item is picked, and it returns to -1
                // after each new level-one choice.
                if (choseType2index == -1) {
                    ToastUitl.showShort("您先要选择第二种类型");
                    return;
                }

                // Reaches the third level through both stored indexes. A level-two entry with a
                // null or empty child list shows a toast instead of a popup.
                List<ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean> type3lists = types.get(choseType1index).getApproveClassList().get(choseType2index).getApproveClassList();
                if (type3lists == null || type3lists.size() == 0) {
                    ToastUitl.showShort("您选择的类型二下不存在第三种类型");
                    return;
                }
                popType3 = new ListPop<ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean>(getActivity(), creatfirmEtthree, type3lists) {
                    @Override
                    public void updateUI(BaseAdapterHelper helper, ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean item, int position) {
                        helper.setText(R.id.tv_type_name, item.getName());
                    }
                };
                popType3.setPopItemClick(new ListPop.OnPopItemClick<ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean>() {
                    @Override
                    public void onPopClick(int position, ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean data) {
                        // Only the text is kept for level three; creatCommit reads the field, not
                        // an index.
                        creatfirmEtthree.setText(data.getName());

                    }
                });

                popType3.show();


                break;
            case R.id.tv_approval_address_start:
                // Request code 210 marks the start place, and onActivityResult reads the map
                // result under that code.
                Intent intent2 = new Intent(getActivity(), MapActivity.class);
                startActivityForResult(intent2, 210);
                break;
            case R.id.tv_approval_address_end:
                // Request code 104 marks the end place.
                Intent intent1 = new Intent(getActivity(), MapActivity.class);
                startActivityForResult(intent1, 104);


                break;
            case R.id.iv_chose_copyperson://添加抄送人


                // Both contact pickers use type 2 and therefore the same key,
                // "approvel_oneperson2". Each one handles a single result and then unregisters;
                // one left by a picker closed without a choice is dropped first.
                final int type2 = 2;
                final String callbackKey2 = "approvel_oneperson" + type2;
                RxBus.getInstance().unregister(callbackKey2);
                RxBus.getInstance().register(callbackKey2).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The picker posts an ArrayList of ContactInfoEntity. A null result is
                        // ignored, but the key is still unregistered below.
                        ArrayList<ContactInfoEntity> data = (ArrayList<ContactInfoEntity>) o;
                        if (data != null) {

                            // People already listed are dropped, and the rest go to the adapter,
                            // the list and the GridLayout cells.
                            ArrayList<ContactInfoEntity> datas = dropRepart(copyPersonList, data, false);
                            copyPsersonAdapter.addAll(datas);
                            copyPersonList.addAll(datas);
                            copyPsersonAdapter.notifyDataSetChanged();
                            setCopyPersonView(datas);
                        }
                        RxBus.getInstance().unregister(callbackKey2);
                    }
                });
                ChooseContactActivity.startAction(getActivity(), "approvelSelectPerson", type2, callbackKey2);
                break;
            case R.id.img_add_shenpiren:

                final int type = 2;
                final String callbackKey = "approvel_oneperson" + type;
                RxBus.getInstance().unregister(callbackKey);
                RxBus.getInstance().register(callbackKey).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {

                        ArrayList<ContactInfoEntity> data = (ArrayList<ContactInfoEntity>) o;
                        if (data != null) {

                            // Drops people already listed and the logged-in user, then appends the
                            // rest. The org colour indexes are recomputed before the adapter shows
                            // the new entries.
                            ArrayList<ContactInfoEntity> datas = dropRepart(approvalPersonList, data, true);
                            approvalPersonList.addAll(datas);
                            getAllOrgIds();

                            approvalPersonAdapter.addAll(datas);
                            approvalPersonAdapter.notifyDataSetChanged();


                            approvalPersonList.addAll(dropRepart(approvalPersonList, data, true));

                            getAllOrgIds();
                            // replaceAll makes the adapter show approvalPersonList as it now
                            // stands, with the colour indexes just written.
                            approvalPersonAdapter.replaceAll(approvalPersonList);

                        }
                        RxBus.getInstance().unregister(callbackKey);
                    }
                });
                ChooseContactActivity.startAction(getActivity(), "approvelSelectPerson", type, callbackKey);


                break;
            case R.id.tv_edit_shenpiren://编辑审批人
                // The list goes as a Serializable extra, since Intent.putExtra has no
                // ArrayList-specific overload.
                Intent intent = new Intent(getActivity(), ApprovalPeopleEditActivity.class);
                intent.putExtra("peoples", approvalPersonList);
                startActivity(intent);
                // Subscribes after launching the editor. A non-null result replaces
                // approvalPersonList and the adapter contents, and only then is the key
                // unregistered.
                RxBus.getInstance().register("editPeople").subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ArrayList<ContactInfoEntity> data = (ArrayList<ContactInfoEntity>) o;
                        if (data != null) {
                            approvalPersonList = data;
                            approvalPersonAdapter.replaceAll(approvalPersonList, true);
                            RxBus.getInstance().unregister("editPeople");
                        }
                    }
                });

                break;

        }
    }


    /**
     * popType1 is cached across taps until getApplyTypeList resets it; popType2 and popType3 are
     * rebuilt on every tap.
     */
    private ListPop<ApplyTypeBean.DataBean> popType1;
    private ListPop<ApplyTypeBean.DataBean.ApproveClassListBeanX> popType2;
    private ListPop<ApplyTypeBean.DataBean.ApproveClassListBeanX.ApproveClassListBean> popType3;


    /**
     * Date strings shown in the two labels and sent as beginTime and endTime; initData sets both
     * to today.
     */
    private String eventStartTime = "", eventEndTime = "";

    /**
     * Each start or end change updates the date string, its label and its stamp together. The
     * checks refuse a start later than the end and an end earlier than the start.
     */
    @OnClick({R.id.img_event_start_time_left, R.id.tv_event_start_time, R.id.img_event_start_time_right, R.id.img_event_end_time_left, R.id.tv_event_end_time, R.id.img_event_end_time_right})
    public void onTimeClick(View view) {

        switch (view.getId()) {


            case R.id.img_event_start_time_left:
                // Stepping the start with -1 is applied without a check against the end.
                String time = TimeUtils.getLastDay(eventStartTime, 0, 0, -1);
                startTime = TimeUtils.dateToStampLong(time);
                tv_event_start_time.setText(time);
                eventStartTime = time;
                break;
            case R.id.tv_event_start_time:
                // The start stamp is updated before the check. A picked date after the end shows a
                // toast, and the label and the string keep the earlier date.
                TimeUtils.showDataPicker(getActivity(), new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {
                        startTime = TimeUtils.dateToStampLong(data);
                        if (startTime > stopTime) {
                            ToastUtils.showShort("结束的时间应比开始时间晚");
                        } else {
                            tv_event_start_time.setText(data);
                            eventStartTime = data;
                        }
                    }
                });
                break;
            case R.id.img_event_start_time_right:
                // A start equal to the end stamp is allowed; only a later one is refused.
                String slastDay = TimeUtils.getLastDay(eventStartTime, 0, 0, 1);
                long stime = TimeUtils.dateToStampLong(slastDay);
                if (stime > stopTime) {
                    ToastUtils.showShort("开始的时间应早于结束时间");
                    return;
                }
                startTime = stime;
                tv_event_start_time.setText(slastDay);
                eventStartTime = slastDay;
                break;
            case R.id.img_event_end_time_left:
                // An end earlier than the start stamp is refused; an equal one is allowed.
                String lastDay = TimeUtils.getLastDay(eventEndTime, 0, 0, -1);
                long etime = TimeUtils.dateToStampLong(lastDay);
                if (etime < startTime) {
                    ToastUtils.showShort("开始的时间应早于结束时间");
                    return;
                }
                stopTime = etime;
                tv_event_end_time.setText(lastDay);
                eventEndTime = lastDay;
                break;
            case R.id.tv_event_end_time:
                // As with the start picker, the stamp changes before the check, and a refused date
                // leaves the label and the string as they were.
                TimeUtils.showDataPicker(getActivity(), new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {
                        stopTime = TimeUtils.dateToStampLong(data);
                        if (startTime > stopTime) {
                            ToastUtils.showShort("结束的时间应比开始时间晚");
                        } else {
                            tv_event_end_time.setText(data);
                            eventEndTime = data;
                        }
                    }
                });
                break;
            case R.id.img_event_end_time_right:
                // Stepping the end with 1 is applied without a check against the start.
                String ettime = TimeUtils.getLastDay(eventEndTime, 0, 0, 1);
                stopTime = TimeUtils.dateToStampLong(ettime);
                tv_event_end_time.setText(ettime);
                eventEndTime = ettime;
                break;

        }
    }


    /**
     * -1 means nothing is chosen. The level-one popup sets the first index and resets the second,
     * and the level-two popup sets the second.
     */
    private int choseType1index = -1;
    private int choseType2index = -1;
    /**
     * The start place comes from the map result for request 210, and an empty string means unset.
     * addToServer leaves out any place field that is empty.
     */
    private String startLatitude = "";
    private String startLongitude = "";
    private String startLocation = "";

    /**
     * The end place comes from request 104, with the same rule that empty means unset.
     */
    private String endLatitude = "";
    private String endLongitude = "";
    private String endLocation = "";

    /**
     * The two request codes are handled alike with the roles swapped: the picked point fills its
     * own side, and it fills the other side too while that side is still empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 104) {//地图结果


            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            String positio = extras.getString("position");
            String positioName = extras.getString("posutionName");

            // "position" must hold exactly one comma-separated pair, the first part taken as
            // latitude and the second as longitude. "30.1,120.2" gives "30.1" and "120.2", while a
            // value with three parts is ignored.
            if (!TextUtils.isEmpty(positio) && positio.contains(",")) {
                String[] split = positio.split(",");
                if (split != null && split.length == 2) {
                    endLatitude = split[0];
                    // Filling the start from the end while the start is empty means a single map
                    // pick sets both places.
                    if (TextUtils.isEmpty(startLatitude)) {
                        startLatitude = split[0];
                    }
                    endLongitude = split[1];
                    if (TextUtils.isEmpty(startLongitude)) {
                        startLongitude = split[1];
                    }
                }
            }
            // The name is applied only when present, and it is copied to the start label if no
            // start place has been chosen yet.
            if (!TextUtils.isEmpty(positioName)) {
                tv_approval_address_end.setText(positioName);
                endLocation = positioName;
                if (TextUtils.isEmpty(startLocation)) {
                    tv_approval_address_start.setText(positioName);
                    startLocation = positioName;
                }
            }

        }

        // The start-place result mirrors the end-place branch above, with start and end swapped.
        if (requestCode == 210) {//地图结果


            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            String positio = extras.getString("position");
            String positioName = extras.getString("posutionName");

            if (!TextUtils.isEmpty(positio) && positio.contains(",")) {
                String[] split = positio.split(",");
                if (split != null && split.length == 2) {
                    startLatitude = split[0];
                    if (TextUtils.isEmpty(endLatitude)) {
                        endLatitude = split[0];
                    }
                    startLongitude = split[1];
                    if (TextUtils.isEmpty(endLongitude)) {
                        endLongitude = split[1];
                    }
                }
            }
            if (!TextUtils.isEmpty(positioName)) {
                tv_approval_address_start.setText(positioName);
                startLocation = positioName;
                if (TextUtils.isEmpty(endLocation)) {
                    tv_approval_address_end.setText(positioName);
                    endLocation = positioName;
                }
            }

        }

    }

    /**
     * Validates type one, title, content and then approvers, in that order, stopping at the first
     * empty one with a toast; levels two and three may be empty.
     */
    private void creatCommit() {

        String one = creatfirmEtone.getText().toString();
        if (one.isEmpty()) {
            ToastUtils.showShort("类型一不能为空");
            return;
        }
        String two = creatfirmEttwo.getText().toString();
        String three = creatfirmEtthree.getText().toString();

        String title = creatfirmEttitle.getText().toString();
        if (title.isEmpty()) {
            ToastUtils.showShort("标题不能为空");
            return;
        }

        String content = creatfirmEtcontent.getText().toString();
        if (content.isEmpty()) {
            ToastUtils.showShort("内容不能为空");
            return;
        }

        // Joins ids with commas and no spaces: ids "u1" and "u2" give "u1,u2", and no copy
        // recipients give "".
        String copyPerson = "";
        if (copyPersonList != null) {
            for (int i = 0; i < copyPersonList.size(); i++) {
                if (copyPerson.isEmpty()) {
                    copyPerson = copyPersonList.get(i).getUeeId();
                } else {
                    copyPerson = copyPerson + "," + copyPersonList.get(i).getUeeId();
                }
            }
        }
        // At least one approver is required before anything is sent.
        if (approvalPersonList.size() == 0) {
            ToastUtils.showShort("请添加审批人");
            return;
        }
        String approvalPerson = "";
        if (approvalPersonList != null) {
            for (int i = 0; i < approvalPersonList.size(); i++) {
                if (approvalPerson.isEmpty()) {
                    approvalPerson = approvalPersonList.get(i).getUeeId();
                } else {
                    approvalPerson = approvalPerson + "," + approvalPersonList.get(i).getUeeId();
                }
            }
        }

        // Without attachments the form goes straight to addToServer. Otherwise the upload runs
        // first, and its callback sends the form.
        if (fuJianList.size() == 0) {
            addToServer(one, two, three, title, content, null, copyPerson, approvalPerson, null);
        } else {
            toUpLoadFiles(fuJianList, one, two, three, title, content, null, copyPerson, approvalPerson);
        }

        // The loading dialog shown here is closed in addToServer's callbacks.
        DialogUtils.getInstance().showloadviewdailog(getActivity());


    }


    /**
     * Resets the inputs and lists after a successful submit. Clearing the three type fields fires
     * the title watchers, so the title is cleared after them to end up empty.
     */
    public void clearOldData() {
        creatfirmEtone.setText("");
        creatfirmEttwo.setText("");
        creatfirmEtthree.setText("");
        creatfirmEttitle.setText("");
        creatfirmEtcontent.setText("");
        ll_fujian_view.removeAllViews();
        fuJianList.clear();
        copyPersonList.clear();
        approvalPersonList.clear();
        copyPsersonAdapter.clear();
        approvalPersonAdapter.clear();

        // The place strings go back to empty, so addToServer omits them next time, and the next
        // map pick fills both sides again.
        startLatitude = "";
        startLongitude = "";
        startLocation = "";

        endLatitude = "";
        endLongitude = "";
        endLocation = "";


    }

    /**
     * Sends the form as a flat string map; isInOrg is always "1" here.
     */
    private void addToServer(String one,
                             String two,
                             String three,
                             String title,
                             String content, Map<String, String> fileMap, String copyPerson, String approvalPerson, List<CreateProjectUploadImageBean.DataBean> resourceList) {

        // A new Retrofit instance and ApiService are built for each submit.
        RetrofitUtils retrofitUtils = RetrofitUtils.newRetrofitInstance();
        ApiService apiService = retrofitUtils.create(ApiService.class);

        final Map<String, String> map = new HashMap<>();
        map.put("isInOrg", "1");
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("approvePeople", approvalPerson);
        map.put("levelTypeOne", one);
        map.put("levelTypeTwo", two);
        map.put("levelTypeThree", three);
        map.put("title", title);
        map.put("lookPeople", copyPerson);
        map.put("content", content);

        map.put("beginTime", eventStartTime);
        map.put("endTime", eventEndTime);

        // Place fields are added only when non-empty, so an unset place is absent from the request
        // rather than sent as "".
        if(!TextUtils.isEmpty(startLocation)){
            map.put("positionDesc", startLocation);
        }
        if(!TextUtils.isEmpty(startLatitude)){
            map.put("positionBdLatitude", startLatitude);
        }
        if(!TextUtils.isEmpty(startLongitude)){
            map.put("positionBdLongitude", startLongitude);
        }
        if(!TextUtils.isEmpty(endLocation)){
            map.put("positionDescEnd", endLocation);
        }
        if(!TextUtils.isEmpty(endLatitude)){
            map.put("positionBdLatitudeEnd", endLatitude);
        }
        if(!TextUtils.isEmpty(endLongitude)){
            map.put("positionBdLongitudeEnd", endLongitude);
        }


        // Each uploaded file becomes five indexed keys. With two files the keys run from
        // resourceList[0].url to resourceList[1].content, with resourceType "file" and content "".
        if (resourceList != null && resourceList.size() > 0) {
            for (int i = 0; i < resourceList.size(); i++) {
                map.put("resourceList[" + i + "].url", resourceList.get(i).getUrl());
                map.put("resourceList[" + i + "].resourceType", "file");
                map.put("resourceList[" + i + "].name", resourceList.get(i).getName());
                map.put("resourceList[" + i + "].size", resourceList.get(i).getSize());
                map.put("resourceList[" + i + "].content", "");
            }
        }

        Call<MessageInfoBean> call = apiService.addApprove(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // The dialog opened by creatCommit closes before the result is read, on success
                // and failure alike.
                DialogUtils.getInstance().closeloadViewDilog();
                // Success needs a body whose own code is 200; anything else, including a missing
                // body, shows the failure toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShort("提交成功,等待审核");
                    // The form is cleared only while its views are bound; onDestroy unbinds them.
                    if (creatfirmEtone != null) {
                        clearOldData();
                    }
                    // The host is told only after a successful submit, and only if it registered a
                    // callback.
                    if (addApprovalCallBack != null) {
                        addApprovalCallBack.onAddSuccess();
                    }
                } else {
                    ToastUtils.showShort("提交失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                // On a network failure the error text comes from the string resources, and the
                // loading dialog is closed.
                ToastUitl.showShort(LocationApplication.getAppContext().getString(R.string.error_net_string));
                DialogUtils.getInstance().closeloadViewDilog();
            }
        });

    }


    /**
     * Fetches the type tree that backs the three type popups. The shared loading dialog is closed
     * on both outcomes.
     */
    private void getApplyTypeList() {
        RetrofitUtils retrofitUtils = RetrofitUtils.newRetrofitInstance();
        ApiService apiService = retrofitUtils.create(ApiService.class);
        Call<ApplyTypeBean> call = apiService.getApproveClass();
        call.enqueue(new Callback<ApplyTypeBean>() {
            @Override
            public void onResponse(Call<ApplyTypeBean> call, Response<ApplyTypeBean> response) {
                DialogUtils.getInstance().closeloadViewDilog();
                // This checks the HTTP status, not a code in the body. On success, types is
                // replaced by the server list that backs the type pickers, and a first-type popup
                // built before it arrived is dropped, so the next tap builds one on this list.
                if (response.code() == 200 && response.body() != null) {
                    types = response.body().getData();
                    popType1 = null;

                }

            }

            @Override
            public void onFailure(Call<ApplyTypeBean> call, Throwable t) {
                ToastUitl.showShort(LocationApplication.getAppContext().getString(R.string.error_net_string));
                DialogUtils.getInstance().closeloadViewDilog();
            }
        });
    }


    /**
     * Returns the listener set through setAddApprovalCallBack, or null if none was set.
     */
    public AddApprovalCallBack getAddApprovalCallBack() {
        return addApprovalCallBack;
    }

    public void setAddApprovalCallBack(AddApprovalCallBack addApprovalCallBack) {
        this.addApprovalCallBack = addApprovalCallBack;
    }

    /**
     * Implemented by the host to learn of a successful submit; addToServer calls it from its
     * success branch.
     */
    public interface AddApprovalCallBack {
        void onAddSuccess();
    }
}
