/*
 * Flattens a contact response into one ordered Node list for a tree view. Each organization is
 * followed by its leaders, its members, then each of its departments, and each department by its
 * people, with department heads ahead of the rest. Leader, member and department nodes get the
 * organization id as their second argument, and department people get the department id, which
 * keeps the nesting in the flat list. An empty or null organization list gives an empty list.
 */
package elredor.yingdongkeji.com.threeti.utils;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.ContactResponse;
import elredor.yingdongkeji.com.threeti.treelist.Node;

/**
 * 解析数据抽成方法
 */
public class ParseDataUtils {
    /**
     * body.getData() must be non-null. Example: organization A with leader L, members M1 and M2,
     * and department D holding P1 (level 3), P2 (level 1) and P3 (level 3) gives A, L, M1, M2, D,
     * P1, P3, P2.
     */
    public static List<Node> parseContactPerson( ContactResponse body) {
        List<Node> mDatas = new ArrayList<>();
        List<ContactResponse.DataBean.OrgListBean> orgList = body.getData().getOrgList();

        if ((orgList == null) || (orgList.size() == 0)) {
            return mDatas;
        }
        //部门ID
        String classId = "";
        int oneIndex = 0;
        for (ContactResponse.DataBean.OrgListBean model : orgList) {
            oneIndex++;
            mDatas.add(new Node(model.getId(), model.getShortName(), model.getShortName() + "-(" + model.getTypeName() + ")", model.getDepartmentCount(), 1, oneIndex));
            // The leader list is iterated without a null check, so getOrgLeader must return a
            // list, possibly empty; the member list below may be null.
            List<ContactResponse.DataBean.OrgListBean.OrgLeaderBean> orgLeaderBeanList = model.getOrgLeader();
            for (int i = 0; i < orgLeaderBeanList.size(); i++) {
                String userName = orgLeaderBeanList.get(i).getUserName();
                mDatas.add(new Node(orgLeaderBeanList.get(i).getId(),model.getId(), userName + "(代表人、项目创建人)", orgLeaderBeanList.size(), 0,orgLeaderBeanList.get(i).getMainPic(),orgLeaderBeanList.get(i).getUserId(),orgLeaderBeanList.get(i).getMobile(),orgLeaderBeanList.get(i).getOrgName(),orgLeaderBeanList.get(i).getLevel(),orgLeaderBeanList.get(i).getOrgId(),orgLeaderBeanList.get(i).getDepartmentName()));
            }
            List<ContactResponse.DataBean.OrgListBean.OrgMemberBean> orgMemberBeanList = model.getOrgMember();
            if (orgMemberBeanList != null) {
                for (int j = 0; j < orgMemberBeanList.size(); j++) {
                    String userName1 = orgMemberBeanList.get(j).getUserName();
                    LogUtils.i("选择联系人数据：level："+orgMemberBeanList.get(j).getLevel()+"---mingzi"+":"+userName1);
                    mDatas.add(new Node(orgMemberBeanList.get(j).getId(), model.getId(), userName1, orgMemberBeanList.size(), 0,orgMemberBeanList.get(j).getMainPic(),orgMemberBeanList.get(j).getUserId(),orgMemberBeanList.get(j).getMobile(),orgMemberBeanList.get(j).getOrgName(),orgMemberBeanList.get(j).getLevel(),orgMemberBeanList.get(j).getOrgId(),orgMemberBeanList.get(j).getDepartmentName()));
                }
            }

            List<ContactResponse.DataBean.OrgListBean.DepartmentListBean> departmentList = model.getDepartmentList();

            // An organization without departments still keeps its own, leader and member nodes;
            // only the department part is skipped.
            if ((departmentList == null) || (departmentList.size() == 0)) {
                continue;
            }
            // Restarts at 1 for each organization.
            int twoIndex = 0;
            for (ContactResponse.DataBean.OrgListBean.DepartmentListBean classModel : departmentList) {
                twoIndex++;
                //部门ID
                classId = classModel.getId();
                // The label shows the head count, taken as the purList size or 0 when it is null;
                // a department with three people reads Name(3人).
                mDatas.add(new Node(classId, model.getId(), classModel.getDepartmentName() + "(" + (classModel.getPurList() == null ? 0 : classModel.getPurList().size()) + "人)", departmentList.size(), 2, twoIndex));
                List<ContactResponse.DataBean.OrgListBean.DepartmentListBean.PurListBean> purList = classModel.getPurList();
                if ((purList == null) || (purList.size() == 0)) {
                    continue;
                }
                // Heads and others are collected separately so heads come first while each group
                // keeps its original order.
                List<Node> fzrList=new ArrayList<>();
                List<Node> normalList=new ArrayList<>();
                for (ContactResponse.DataBean.OrgListBean.DepartmentListBean.PurListBean stuModel : purList) {
                    String userName;
                    // Level 3 marks a department head, whose label gets a suffix; any other level
                    // keeps the plain user name.
                    if (stuModel.getLevel() == 3) {
                        userName = stuModel.getUserName() + "(部门负责人)";
                        Node stuNode = new Node<>(stuModel.getId(),classId, userName, 0, 0,stuModel.getMainPic(),stuModel.getUserId(),stuModel.getMobile(),stuModel.getOrgName(),stuModel.getLevel(),stuModel.getOrgId(),stuModel.getDepartmentName());
                        fzrList.add(stuNode);
                    }else {
                        userName=stuModel.getUserName();
                        Node stuNode = new Node<>(stuModel.getId(),classId, userName, 0, 0,stuModel.getMainPic(),stuModel.getUserId(),stuModel.getMobile(),stuModel.getOrgName(),stuModel.getLevel(),stuModel.getOrgId(),stuModel.getDepartmentName());
                        normalList.add(stuNode);
                    }
                }
                for (Node f : fzrList) {
                    mDatas.add(f);
                }
                for (Node n:normalList){
                    mDatas.add(n);
                }
            }
        }

        return mDatas;
    }
}
