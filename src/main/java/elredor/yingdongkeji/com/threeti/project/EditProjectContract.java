/*
 * Groups the project-editing screen's three roles as nested interfaces. The view asks the
 * presenter to load or submit. The presenter turns each request into a model call. The model
 * answers through EditProjectModel.OnGetProjectInfoListener, and the presenter relays those
 * answers to the view. There are two load-and-submit pairs, plus an image list request.
 */
package elredor.yingdongkeji.com.threeti.project;

import java.util.Map;

import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;

public class EditProjectContract {

  public interface Presenter {
    void onLoadData(String projectid);
    /**
     * params is positional: the presenter reads indexes 0 to 15 as fixed request fields, so the
     * order of entries matters.
     */
    void onSubmitData(String params[]);
    void getImageList(String projectId,String userId);
    void getProjectInfoFinish(String projectId,String userId);
    void submitProjectInfoFinish(String params[]);
  }
  public interface View {
    void onGetProjectInfoOk(UnfinsgedProjectResponse.DataBean data);
    void onGetProjectInfoErr(String err);
    void onSubmitDataOk(Response data);
    void onSubmitDataErr(String err);
    void onGetImageListResult(int error, SelfMotionCarouselPicture.DataBean str, String errMsg);
    /**
     * In the model's finish flows the int is 1 when the request succeeds and -1 when it fails, and
     * dataBean is null on failure.
     */
    void onProjectInfoFinishResult(int success, ProjectDeatilResponse.DataBean dataBean, String errormsg);
    void onSubmitProjectFinishResult(int error,CreateProjectMessageBean dataBean,String err);
  }

  /**
   * Package-private. Every method returns nothing and reports asynchronously through the same
   * listener type that the presenter implements.
   */
  interface Model {
    void getProjectInfo(String projectId, EditProjectModel.OnGetProjectInfoListener listener);
    void submitData(Map<String,String> dataMap,EditProjectModel.OnGetProjectInfoListener listener);
    void getImageListData(String projectId, String user_id, EditProjectModel.OnGetProjectInfoListener listeners);
    void getProjectInfoFinish(String projectId,String userId,EditProjectModel.OnGetProjectInfoListener listener);
    void submitProjectFinish(Map<String,String> dataMap,EditProjectModel.OnGetProjectInfoListener listener);
  }
}
