package elredor.yingdongkeji.com.threeti.Fragment.approval;

/**
 * 公司内部审批列表：即全部审批列表
 */
public class CompanyApprovalFragment extends ApprovalAllFragment {
}
