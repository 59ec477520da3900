/*
 * Bridges the editing screen and EditProjectModel. The presenter builds its own model in the
 * constructor, starts requests with itself as the listener, and forwards each model callback to
 * the view unchanged. The two detail loads are skipped when the project id is empty, and the
 * submits are skipped when the array is null; in those cases the view hears nothing back. Before
 * either submit, resolveparams turns the array into an ordered parameter map.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;

/**
 * 功能描述:   编辑项目主持者 ，将模型和界面结合起来。
 */

public class EditProjectPresenter implements EditProjectContract.Presenter, EditProjectModel.OnGetProjectInfoListener {
  /**
   * Called from every callback without a null check.
   */
  private EditProjectContract.View view;
  private EditProjectModel      model;

  public EditProjectPresenter(EditProjectContract.View view) {
    this.view = view;
    model = new EditProjectModel();
  }

  @Override
  public void onLoadData(String projectId) {//项目id
    if (!TextUtils.isEmpty(projectId)) {
      model.getProjectInfo(projectId, this);
    }
  }

  @Override
  public void onSubmitData(String[] builder) {
    if (builder != null) {
      model.submitData(resolveparams(builder), this);
    }
  }

  @Override
  public void getImageList(String projectId, String userId) {
    // No id check here, so empty or null ids reach the model as they are.
    model.getImageListData(projectId,userId,this);
  }

  @Override
  public void getProjectInfoFinish(String projectId, String userId) {
    if (!TextUtils.isEmpty(projectId)) {
      model.getProjectInfoFinish(projectId, userId, this);
    }
  }

  @Override
  public void submitProjectInfoFinish(String[] builders) {
    if (builders != null) {
      model.submitProjectFinish(resolveparams(builders), this);
    }
  }



  /**
   * The callbacks below hand their values to the view untouched; the success codes and messages
   * come from the model.
   */
  @Override
  public void onGetProjectInfoSuc(UnfinsgedProjectResponse.DataBean data) {
    view.onGetProjectInfoOk(data);
  }

  @Override
  public void onGetProjectInfoFail(String error) {
    view.onGetProjectInfoErr(error);
  }

  @Override
  public void onSubmitdataOk(Response data) {
    view.onSubmitDataOk(data);
  }

  @Override
  public void onSubmitDataErr(String err) {
    view.onSubmitDataErr(err);
  }

  @Override
  public void onGetImageListResult(int success, SelfMotionCarouselPicture.DataBean datalist, String errMsg) {
    view.onGetImageListResult(success,datalist,errMsg);
  }


  @Override
  public void onSubmitInfoFinishResult(int success, CreateProjectMessageBean dataBean, String errormsg) {
    view.onSubmitProjectFinishResult(success,dataBean,errormsg);
  }

  @Override
  public void onGetProjectFinishResult(int success, ProjectDeatilResponse.DataBean dataBean, String errormsg) {
    view.onProjectInfoFinishResult(success,dataBean,errormsg);
  }

  /**
   * Maps positions 0 to 15 to request field names in a LinkedHashMap, so insertion order is kept,
   * and adds the stored user id last. Empty or null entries are left out, except index 4. For
   * example, if params[3] and params[4] are both empty, totalName is absent while shortName maps
   * to the empty string.
   */
  private Map<String, String> resolveparams(String params[]) {
    Map<String, String> map = new LinkedHashMap<>();
    map.clear();
    try {
      if (!TextUtils.isEmpty(params[0])) {
        map.put("url", params[0]);
      }
      if (!TextUtils.isEmpty(params[1])) {
        map.put("title", params[1]);
      }
      if (!TextUtils.isEmpty(params[2])) {
        map.put("nodePromtp", params[2]);
      }
      if (!TextUtils.isEmpty(params[3])) {
        map.put("totalName", params[3]);
      }
      // shortName is put without an emptiness test, so the key is present even when its value is
      // null or empty.
      map.put("shortName", params[4]);

      if (!TextUtils.isEmpty(params[5])) {
        map.put("beginTime", params[5]);
      }
      if (!TextUtils.isEmpty(params[6])) {
        map.put("endTime", params[6]);
      }
      if (!TextUtils.isEmpty(params[7])) {
        map.put("propertyOneName", params[7]);
      }
      if (!TextUtils.isEmpty(params[8])) {
        map.put("propertyOne", params[8]);
      }
      if (!TextUtils.isEmpty(params[9])) {
        map.put("propertyTwoName", params[9]);
      }
      if (!TextUtils.isEmpty(params[10])) {
        map.put("propertyTwo", params[10]);
      }
      if (!TextUtils.isEmpty(params[11])) {
        map.put("propertyThreeName", params[11]);
      }
      if (!TextUtils.isEmpty(params[12])) {
        map.put("propertyThree", params[12]);
      }
      if (!TextUtils.isEmpty(params[13])) {
        map.put("info", params[13]);
      }
      if (!TextUtils.isEmpty(params[14])) {
        map.put("projectId", params[14]);
      }
      if (!TextUtils.isEmpty(params[15])) {
        map.put("id", params[15]);
      }
      // userId comes from LocalDataPackage rather than from the array, and is added after every
      // positional field.
      map.put("userId", LocalDataPackage.getInstance().getUserId());
    } catch (Exception e) {
      e.printStackTrace();
      map = null;
    }
    return map;
  }




}
