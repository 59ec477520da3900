/*
 * Converts default and custom folder records into DirectoryBean entries by copying the same
 * fields, and puts default folders into a fixed order. Also formats names and counts for display.
 * The display helpers cut company names to 5 characters and department or function names to 3,
 * marking most cuts with "..".
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationCustomFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;

/**
 * DESC: List 解析 工具类
 */
public class DataParseUtils {

    /**
     *  默认文件夹 转目录文件夹
     * @param defuToDireList
     * @return
     */
    public static List<DirectoryBean.DataBean> parseDefuToDireList(List<OperationDefaultFilesBean.DataBean> defuToDireList) {
        // Copies each record field by field into a new DirectoryBean entry, then reorders the
        // result by fixed ids.
        List<DirectoryBean.DataBean> tList = new ArrayList<>();
        for (int i = 0; i < defuToDireList.size(); i++) {
            DirectoryBean.DataBean dataBean = new DirectoryBean.DataBean();
            OperationDefaultFilesBean.DataBean t = defuToDireList.get(i);
            dataBean.setCreatePerson(t.getCreatePerson());
            dataBean.setCreateTime(t.getCreateTime());
            dataBean.setIcon(t.getIcon());
            dataBean.setId(t.getId());
            dataBean.setIsdefalt(t.getIsdefalt());
            dataBean.setParentId(t.getParentId());
            dataBean.setStatus(t.getStatus());
            dataBean.setType(t.getType());
            dataBean.setUpdateTime(t.getUpdateTime());
            dataBean.setUpdatePerson(t.getUpdatePerson());
            dataBean.setProjectId(t.getProjectId());
            dataBean.setName(t.getName());
            tList.add(dataBean);
        }
        return changeOrder(tList);
    }

    /**
     * 将数据转成指定顺序
     * @param tList
     * @return
     */
    private static List<DirectoryBean.DataBean> changeOrder(List<DirectoryBean.DataBean> tList) {
        // The output has the same size as the input, and slot i holds the entry whose id is
        // beanId(i). E.g. input ids [BACKGROUND, KEY_NODE] give [KEY_NODE entry, PROJECT_CHAT
        // entry or null]. Unmatched slots are null, and slots from 4 on look up the empty id.
        List<DirectoryBean.DataBean> orders = new ArrayList<>();
        for (int i = 0; i < tList.size(); i++) {
           orders.add(getDataBean(beanId(i),tList));
        }
        return orders;
    }

    /**
     * Fixed display order of the default folders: key node, project chat, background, assignment.
     * Any other position maps to "".
     */
    private static String beanId(int position){
        String id = "";
        switch (position){
            case 0:
                id =FileEnum.KEY_NODE.getId();
                break;
            case 1:
                id =FileEnum.PROJECT_CHAT.getId();
                break;
            case 2:
                id =FileEnum.BACKGROUND.getId();
                break;
            case 3:
                id =FileEnum.ASSIGNMENT.getId();
                break;
        }
        return id;
    }

    /**
     * Linear search that returns the first entry with this id, or null. Every entry must have a
     * non-null id.
     */
    private static   DirectoryBean.DataBean getDataBean(String s, List<DirectoryBean.DataBean> tList) {
        for (int i = 0; i < tList.size(); i++) {
            DirectoryBean.DataBean dataBean = tList.get(i);
            if(dataBean.getId().equals(s)){
                return dataBean;
            }
        }
        return null;
    }

    /**
     * Same field copy as the default list, but the input order is kept.
     */
    public static List<DirectoryBean.DataBean> parseDiyToDireList(List<OperationCustomFilesBean.DataBean> dititleData) {
        List<DirectoryBean.DataBean> tList = new ArrayList<>();
        for (int i = 0; i < dititleData.size(); i++) {
            DirectoryBean.DataBean dataBean = new DirectoryBean.DataBean();
            OperationCustomFilesBean.DataBean t = dititleData.get(i);
            dataBean.setCreatePerson(t.getCreatePerson());
            dataBean.setCreateTime(t.getCreateTime());
            dataBean.setIcon(t.getIcon());
            dataBean.setId(t.getId());
            dataBean.setIsdefalt(t.getIsdefalt());
            dataBean.setParentId(t.getParentId());
            dataBean.setStatus(t.getStatus());
            dataBean.setType(t.getType());
            dataBean.setUpdateTime(t.getUpdateTime());
            dataBean.setUpdatePerson(t.getUpdatePerson());
            dataBean.setProjectId(t.getProjectId());
            dataBean.setName(t.getName());
            tList.add(dataBean);
        }
        return  tList;
    }

    /**
     * 命名规则：子公司缩写-部门缩写-功能缩写
     *
     * 公司最多5位，部门、功能最多3位，超过使用“..”代替
     */
    public static void saveToNumber(TextView targetView, String... text){
        // Needs at least three arguments. Example: ("Company1","Sales","QA") gives
        // "Compa..-Sal..-QA". An empty part adds nothing, not even its dash, so an empty function
        // leaves a trailing "-". A long third part is cut to 3 characters with no "..".
        StringBuilder builder = new StringBuilder();
        if(TextUtils.isEmpty(text[0])){
                builder.append("");
        }else if(text[0].length() <= 5){
                   builder.append(text[0]).append("-");
        } else{
            builder.append(text[0].substring(0,5)).append("..").append("-");
        }

        if(TextUtils.isEmpty(text[1])){
            builder.append("");
        }else if(text[1].length() <= 3){
            builder.append(text[1]).append("-");
        } else{
            builder.append(text[1].substring(0,3)).append("..").append("-");
        }

        if(TextUtils.isEmpty(text[2])){
            builder.append("");
        }else if(text[2].length() <= 3){
            builder.append(text[2]);
        }  else{
            builder.append(text[2].substring(0, 3)).append("");
        }

        targetView.setText(builder.toString());
    }

    /**
     * Keeps the first 3 characters, e.g. "Abcdef" gives "Abc"; null or empty gives "".
     */
    public static String getPeopleName(String creatorName) {
        String itemName = "";
        if(TextUtils.isEmpty(creatorName)){
            itemName = "";
        }else if(creatorName.length() > 3){
          itemName=  creatorName.substring(0, 3);
        }else { //三个字以内 全显示
            itemName = creatorName;
        }
        return itemName;
    }

    /**
     * 获取公司+部门信息 name 长短不一:公司5位，部门3位，超过使用“..”代替
     * @return
     */
    public static String getOrgInfo(String orgName,String departmentName) {
        // The dash is written before the department, so an empty department leaves no dash.
        // ("ABCDEFG","Sales") gives "ABCDE..-Sal..", ("ABC","") gives "ABC", and an empty company
        // with department "HR" gives "-HR".
        StringBuilder builder = new StringBuilder();
        if(TextUtils.isEmpty(orgName)){ // 为空
           builder.append("");
        }else if(orgName.length()<=5){ // 5个字以内
           builder.append(orgName);
        }else if(orgName.length()>5){ // 5个字以上
           builder.append( orgName.substring(0,5)).append("..");
        }
        if(TextUtils.isEmpty(departmentName)){ // 部门为空
            builder.append("");
        }else if(departmentName.length()<=3){ // 3个字以内 全显示
            builder.append("-").append(departmentName);
        }else if(departmentName.length()>3){ // 3个字以上
            builder.append("-").append( departmentName.substring(0,3)).append("..");
        }
        return builder.toString();
    }

    /**
     * 部门缩写名字
     * @param orgName
     * @param departmentName
     * @return
     */
    public static String getAbbreviationName(String orgName, String departmentName) {
        // 公司算缩写
        String aname = "";
        String dname = "";
        // Truncates as getOrgInfo does, then wraps the result in full-width parentheses.
        // ("ABCDEFG","HR") gives "（ABCDE..-HR）", a single non-empty part appears alone, and two
        // empty parts give "".
        if(!TextUtils.isEmpty(orgName)){
            if(orgName.length()>5) {
                aname = orgName.substring(0, 5) + "..";
            }else {
                aname = orgName;
            }
        }
        if(!TextUtils.isEmpty(departmentName)){
            if(departmentName.length()>3){
                dname = departmentName.substring(0,3)+"..";
            }else {
                dname = departmentName;
            }
        }
        String tt ;
       if(TextUtils.isEmpty(aname) && TextUtils.isEmpty(dname)){
           tt =  "";
       }else if(TextUtils.isEmpty(aname) && !TextUtils.isEmpty(dname)){ // 公司为空 部门不为空
           tt =  "（"+dname+"）";
       }else if(!TextUtils.isEmpty(aname) && TextUtils.isEmpty(dname)){ // 公司不为空 部门为空
           tt =  "（"+aname+"）";
       }else {
           tt =  "（"+aname+"-"+dname+"）";
       }
       return tt;
    }

    /**
     * 获取评论 数量
     * @return
     */
    public static String getTextCount(int count){
        // Tens of thousands and thousands get one truncated decimal: 12345 gives "1.2w", 1500
        // gives "1.5k" and 1050 gives "1.0k". Exact multiples are not shortened, e.g. 20000 gives
        // "20000" because both remainders are zero. Values of 999 and below print as they are.
        String sc = "";
        if(count > 9999){
            int i = count / 10000;
            int i1 = count % 10000;
            if(i1 > 0){
                int i3 = i1 / 1000;
                sc = i + "." + i3 + "w";
                return sc;
            }
        }
        if(count > 999){
            int i = count / 1000;
            int i1 = count % 1000;
            if(i1 > 0){
                int i3 = i1 / 100;
                sc = i + "." + i3 + "k";
                return sc;
            }
        }
        sc = count  + "" ;
        return sc;
    }

}
