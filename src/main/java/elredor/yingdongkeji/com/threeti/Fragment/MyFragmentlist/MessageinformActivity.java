/*
 * Keeps seven push toggles in two places: shared preferences, written on each tap, and the server,
 * read once when the view is set up and written once at teardown. Server values, when they arrive,
 * go onto the checkboxes only and are not copied into preferences, so preferences keep whatever
 * was last tapped on this device. The outgoing request maps each checkbox to Y or N with
 * parseBoolean, and the incoming one maps back with parseStringToBoolean.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * Push notification settings. The checkboxes start from local preferences, take the server values
 * when the fetch returns, and are sent back to the server when the activity is destroyed, but only
 * once a complete fetch or a tap by the user has set them.
 */
public class MessageinformActivity extends BaseActivity {


    @BindView(R.id.ck_shenpi)
    CheckBox ckShenpi;
    @BindView(R.id.ck_richeng)
    CheckBox ckRicheng;
    @BindView(R.id.ck_rizhi)
    CheckBox ckRizhi;
    @BindView(R.id.ck_xiaoxi)
    CheckBox ckXiaoxi;
    @BindView(R.id.ck_voicevideo)
    CheckBox ckVoicevideo;
    @BindView(R.id.ck_xiangqing)
    CheckBox ckXiangqing;
    @BindView(R.id.ck_voice)
    CheckBox ckVoice;
    @BindView(R.id.tv_voicetype)
    TextView tvVoicetype;
    /**
     * Preference values read in initView; the first seven only seed the initial checkbox states.
     */
    private boolean shenpiFlag;
    private boolean richengFlag;
    private boolean rizhiFlag;
    private boolean xiaoxiFlag;
    private boolean voice_videoFlag;
    private boolean chatnoticeFlag;
    private boolean voiceFlag;
    private boolean message_voiceTyle;
    /**
     * Set by any tap on a bound view or by a fetch that read all seven keys; when it is false at
     * teardown, nothing is sent.
     */
    private boolean sendOnDestroy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messageinform;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //请求接口，获取各项推送设置
        getDataFromServer();
        super.setMenuTitleStatus("通用设置", false);

        // Every key defaults to true, so a first launch with no stored preferences shows all boxes
        // checked until the server answers.
        shenpiFlag = SharedPrefUtil.getBoolean(this, "shenpimessage", true);
        richengFlag = SharedPrefUtil.getBoolean(this, "richengmessage", true);
        rizhiFlag = SharedPrefUtil.getBoolean(this, "rizhimessage", true);
        xiaoxiFlag = SharedPrefUtil.getBoolean(this, "xiaoximessage", true);
        voice_videoFlag = SharedPrefUtil.getBoolean(this, "voicevideomessage", true);
        chatnoticeFlag = SharedPrefUtil.getBoolean(this, "chatnoticemessage", true);
        voiceFlag = SharedPrefUtil.getBoolean(this, "voicemessage", true);
        message_voiceTyle = SharedPrefUtil.getBoolean(this, "messagevoicetype", true);


        ckShenpi.setChecked(shenpiFlag);
        ckRicheng.setChecked(richengFlag);
        ckRizhi.setChecked(rizhiFlag);
        ckXiaoxi.setChecked(xiaoxiFlag);
        ckVoicevideo.setChecked(voice_videoFlag);
        ckXiangqing.setChecked(chatnoticeFlag);
        ckVoice.setChecked(voiceFlag);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.ck_shenpi, R.id.ck_richeng, R.id.ck_rizhi, R.id.ck_xiaoxi, R.id.ck_voicevideo, R.id.ck_xiangqing, R.id.ck_voice, R.id.tv_voicetype})
    public void onViewClicked(View view) {
        // Set before the switch, so every bound view arms the upload at teardown, including
        // tv_voicetype, which has no case below.
        sendOnDestroy = true;
        switch (view.getId()) {
            case R.id.ck_shenpi:
                SharedPrefUtil.putBoolean(this, "shenpimessage", ckShenpi.isChecked());
                break;
            case R.id.ck_richeng:
                SharedPrefUtil.putBoolean(this, "richengmessage", ckRicheng.isChecked());
                break;
            case R.id.ck_rizhi:
                SharedPrefUtil.putBoolean(this, "rizhimessage", ckRizhi.isChecked());
                break;
            case R.id.ck_xiaoxi:
                SharedPrefUtil.putBoolean(this, "xiaoximessage", ckXiaoxi.isChecked());
                break;
            case R.id.ck_voicevideo:
                SharedPrefUtil.putBoolean(this, "voicevideomessage", ckVoicevideo.isChecked());
                break;
            case R.id.ck_xiangqing:
                SharedPrefUtil.putBoolean(this, "chatnoticemessage", ckXiangqing.isChecked());
                break;
            case R.id.ck_voice:
                SharedPrefUtil.putBoolean(this, "voicemessage", ckVoice.isChecked());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the checkboxes at teardown, so the server gets whatever the boxes show then,
        // once the user or a complete fetch has set them. The response and any failure are ignored.
        if (sendOnDestroy) {
            sendToServer();
        }
    }

    /**
     * Builds all seven Y/N fields plus userId from the current checkbox states, so the server gets
     * every setting and not only the changed ones; for example, with only ck_shenpi unchecked,
     * approvePush is N and the other six are Y.
     */
    private void sendToServer() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());  //用户id
        map.put("approvePush", parseBoolean(ckShenpi.isChecked()));   //审批推送 【Y是，N否】
        map.put("schedulePush", parseBoolean(ckRicheng.isChecked()));   //日程推送 【Y是，N否】
        map.put("diaryPush", parseBoolean(ckRizhi.isChecked()));     //日志推送 【Y是，N否】
        map.put("messagePush", parseBoolean(ckXiaoxi.isChecked()));   //消息推送 【Y是，N否】
        map.put("videoPush", parseBoolean(ckVoicevideo.isChecked()));     //视频推送 【Y是，N否】
        map.put("sendMessageDetail", parseBoolean(ckXiangqing.isChecked()));   //发送消息明细 【Y是，N否】
        map.put("voice", parseBoolean(ckVoice.isChecked()));     //语音 【Y是，N否】
        Call<MessageInfoBean> call = apiService.updateSendMessage(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
            }
        });
    }

    private void getDataFromServer() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());  //用户id
        Call<MessageInfoBean> call = apiService.getSendMessage(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // A missing body leaves the preference-based states in place and does not arm the
                // upload.
                if (response.body() == null) {
                    return;
                }
                // The data part of the body is turned back into JSON text so that each field can
                // be read by name.
                String data = JsonUtil.parseMapToJson(response.body().getData());

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException for a missing key, so the boxes before that
                    // key keep the server values already applied while sendOnDestroy stays
                    // unchanged.
                    ckShenpi.setChecked(parseStringToBoolean(jsonObject.getString("approvePush")));
                    ckRicheng.setChecked(parseStringToBoolean(jsonObject.getString("schedulePush")));
                    ckRizhi.setChecked(parseStringToBoolean(jsonObject.getString("diaryPush")));
                    ckXiaoxi.setChecked(parseStringToBoolean(jsonObject.getString("messagePush")));
                    ckVoicevideo.setChecked(parseStringToBoolean(jsonObject.getString("videoPush")));
                    ckXiangqing.setChecked(parseStringToBoolean(jsonObject.getString("sendMessageDetail")));
                    ckVoice.setChecked(parseStringToBoolean(jsonObject.getString("voice")));
                    sendOnDestroy = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {

            }

        });

    }

    /**
     * true becomes Y and false becomes N, matching the Y/N values the server fields use.
     */
    private String parseBoolean(boolean flag) {
        return flag ? "Y" : "N";
    }

    private boolean parseStringToBoolean(String str) {

        // Only the exact string Y yields true; N, a lowercase y or any other text gives false.
        return str.equals("Y");
    }
}
