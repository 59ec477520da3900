/*
 * Collects the create-project form as a positional string array, turns it into a named,
 * insertion-ordered parameter map and sends it through CreateProjectModel, acting as the model's
 * callback. Success and error strings from the model go straight to the matching View methods.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

public class CreateNewProjectPresenter implements CreateProjectContract.Presenter,CreateProjectModel.OnCreateSubmitCallBack{
    private CreateProjectContract.View view;
    private CreateProjectContract.Model1 model1;
    public CreateNewProjectPresenter(CreateProjectContract.View view){
        this.view=view;
        model1=new CreateProjectModel();
    }
    @Override
    public void onSubmitdataOk(String response) {
        view.onSubmitDataOk(response);
    }

    @Override
    public void onSubmitDataErr(String err) {
        view.onSubmitDataErr(err);
    }

    @Override
    public void submitCreateData(String[] builder) {
        // A null array sends nothing, and the View gets no callback.
        if(builder!=null){
            model1.onCreateSubmit(resolveparams(builder),this);
        }
    }

    /**
     * Reads fourteen slots, indices 0 to 13, and stores each under its key only when it is
     * non-empty, except shortName at index 4, which is always put. userId from LocalDataPackage is
     * appended last. Any exception is caught and null is returned; an array of 10, for example,
     * throws ArrayIndexOutOfBoundsException at index 10. In that case CreateProjectModel sends
     * nothing and calls neither callback.
     */
    private Map<String,String>  resolveparams(String[] builder){
        Map<String,String> params=new LinkedHashMap<>();
       params.clear();
       try {
           if (!TextUtils.isEmpty(builder[0])) {
               params.put("url", builder[0]);//工程地址
           }
           if (!TextUtils.isEmpty(builder[1])) {
               params.put("title", builder[1]); ////工程名字
           }
           if (!TextUtils.isEmpty(builder[2])) {
               params.put("nodePromtp", builder[2]);////长简称
           }
           if (!TextUtils.isEmpty(builder[3])) {
               params.put("totalName", builder[3]); ///长名称
           }
           params.put("shortName", builder[4]); ///短名称

           if (!TextUtils.isEmpty(builder[5])) {
               params.put("beginTime", builder[5]); ///开始时间
           }
           if (!TextUtils.isEmpty(builder[6])) {
               params.put("endTime", builder[6]); ///结束时间
           }
           if (!TextUtils.isEmpty(builder[7])) {
               params.put("propertyOneName", builder[7]); ///property one name
           }
           if (!TextUtils.isEmpty(builder[8])) {
               params.put("propertyOne", builder[8]); ///property one
           }
           if (!TextUtils.isEmpty(builder[9])) {
               params.put("propertyTwoName", builder[9]); ///property two name
           }
           if (!TextUtils.isEmpty(builder[10])) {
               params.put("propertyTwo", builder[10]); ///property two
           }
           if (!TextUtils.isEmpty(builder[11])) {
               params.put("propertyThreeName", builder[11]); ///property three name
           }
           if (!TextUtils.isEmpty(builder[12])) {
               params.put("propertyThree", builder[12]); ///property three
           }
           if (!TextUtils.isEmpty(builder[13])) {
               params.put("info", builder[13]); ///工程备注
           }

           params.put("userId",LocalDataPackage.getInstance().getUserId());//用户id

       }catch (Exception e){
           e.printStackTrace();
           params=null;
       }
        return params;
    }
}
