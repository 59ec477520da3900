/*
 * Two static helpers for the viewers of a diary resource. getNickedRecord posts the diary and
 * resource ids with the stored user and project ids under code 3001. nickedRecordListData turns a
 * response of the form {"data":{"lookUserList":[...]}} into a list of LookHistoryBean.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;

/**
 * 加载日志数据的prensenter
 */

public class LogPresenter {


    /**
     * 获取日志资源详情
     */
    public static void getNickedRecord(String diaryId, String resourceId, HttpListener httpListener) {

        HttpRequest request = HttpRequest.createdPost("projectDiary/detailForResource");
        request.put("diaryId", diaryId);
        request.put("diaryResourceId", resourceId);
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        // The listener receives 3001 as what and can pass the response to nickedRecordListData.
        request.request(3001, httpListener);
    }

    /**
     * 返回查看用户列表
     */
    public static List<LookHistoryBean> nickedRecordListData(Response<String> strData) {
        JSONObject jsonObject = JSONObject.parseObject(strData.get());
        JSONObject data = jsonObject.getJSONObject("data");
        // The list is parsed from the text of lookUserList, so each element must map onto
        // LookHistoryBean fields.
        return JSON.parseArray(data.getString("lookUserList"), LookHistoryBean.class);
    }


}
