/*
 * Shows a locally stored log draft read-only and lets the user open, play or drop its media, edit
 * the draft, or delete it. initData loads the DraftDaoBean row whose key arrives in the "item"
 * extra, and initListener and loadData then read that row, so both depend on initData having run
 * first and found a row. loadData splits the draft's stored strings into five resource lists. For
 * each non-empty list it inflates a section with its own RecyclerView and click handler and
 * appends it to ll_something. A single MediaPlayer field is shared by the audio section and the
 * pause and destroy callbacks, and editing or deleting ends the screen with result 2000.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.GreenDotTextView;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.utils.DraftDataConvertUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.Voicemanager;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import elredor.yingdongkeji.com.threeti.window.DeleteDraftDialog;

/**
 * 草稿详情页面
 */

public class DraftsDetailActivity extends BaseActivity implements DeleteDraftDialog.DeleteCallBack {
    /**
     * Views looked up in initView; ll_something is the container that loadData appends one section
     * into for each non-empty resource list.
     */
    GreenDotTextView tvContent;
    LinearLayout ll_something;
    RCImageView rciv_people_head;
    TextView tv_people_name;
    TextView tv_time;

    /**
     * Each is assigned only when its section is built in loadData, so any of them stays null for a
     * draft with no resources of that kind.
     */
    RecyclerView recyclerView_pic;
    RecyclerView recyclerView_video;
    RecyclerView recyclerView_audio;
    RecyclerView recyclerView_position;
    RecyclerView recyclerView_attachment;

    /**
     * Replaced in loadData by the lists parsed from the draft; each one backs its section's
     * adapter and is what that section's click handler indexes by position and removes from.
     */
    private List<LogResourcesBean> audioList = new ArrayList<>();
    private List<LogResourcesBean> picList = new ArrayList<>();
    private List<LogResourcesBean> videoList = new ArrayList<>();
    private List<LogResourcesBean> attachmentList = new ArrayList<>();
    private List<LogResourcesBean> addressList = new ArrayList<>();
    private PicAdapter picAdapter;
    private VideoAdapter videoAdapter;
    private AudioAdapter audioAdapter;
    private AddressAdapter addressAdapter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Created on the first delete tap and reused afterwards, with this activity registered as its
     * delete callback.
     */
    DeleteDraftDialog deleteDraftDialog;
    /**
     * Primary key of the draft; stays 0 when the launching intent carries no "item" extra.
     */
    Long draftId = 0L;
    DraftDaoBean draftData;
    /**
     * Player for the audio section; null until the first playback, and released and reset to null
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_draft_detail_activity;
    }

    @Override
    protected void initView() {
        tvContent = (GreenDotTextView) findViewById(R.id.tv_content);
        ll_something = (LinearLayout) findViewById(R.id.ll_something);
        rciv_people_head = (RCImageView) findViewById(R.id.rciv_people_head);
        tv_people_name = (TextView) findViewById(R.id.tv_people_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    protected void initData() {
        // Lifts any line limit on the content view so the whole draft text is shown.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        draftId = getIntent().getLongExtra("item", 0L);
        // The methods below read draftData directly, so a row with this id must exist in the local
        // draft table.
        draftData = LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().load(draftId);

    }

    @Override
    protected void initListener() {
        // Sets the draft body from the row loaded in initData.
        tvContent.setText(draftData.getDraftText());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only halts a running playback; the player object is kept, and it is released either by
        // the next audio tap or in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; nulling the field marks that no player exists any more.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void loadData() {
        // Each draft column is a stored string that DraftDataConvertUtil turns into a list of
        // LogResourcesBean; the checks below treat a null list like an empty one, so that kind
        // simply gets no section.
        audioList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftAudio());
        picList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftPic());
        videoList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftVideo());
        addressList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftPosition());
        attachmentList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftAttachment());
        // Avatar comes from the stored user head value, with man_head passed for both fallback
        // image slots.
        GlideImgManager.glideLoaderCrop(this, draftData.getUserHead(),
                R.mipmap.man_head, R.mipmap.man_head, rciv_people_head);
        tv_people_name.setText(draftData.getFullName());
        tv_time.setText(TimeUtils.getTimeStrFromMillis(draftData.getTime()));

        // Sections are appended in this order: pictures, videos, audio, positions, attachments.
        // Each one uses the same layout_create_log_type template with an icon for its kind.
        if (picList != null && picList.size() > 0) {
            picAdapter = new PicAdapter(picList, true);
            // Inflated with no parent; the addView at the end of this block attaches it to
            // ll_something.
            View thingView = LayoutInflater.from(this).inflate(R.layout.layout_create_log_type, null);
            ImageView img = (ImageView) thingView.findViewById(R.id.image_log_type);
            img.setImageResource(R.drawable.icon_big_pic_blue);
            recyclerView_pic = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            // Pictures and videos are laid out three per row, while audio, positions and
            // attachments use a single vertical column.
            recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView_pic.setAdapter(picAdapter);
            recyclerView_pic.setHasFixedSize(true);
            // Nested scrolling is turned off so this list does not scroll on its own inside the
            // page.
            recyclerView_pic.setNestedScrollingEnabled(false);
            recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
            recyclerView_pic.addItemDecoration(new RecyclerItemDecoration());

            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Opens the full-screen viewer with every picture's file URI, starting at
                        // the tapped position passed as "id". Both the URI list and the position
                        // come from picList, so they stay aligned after removals.
                        case R.id.iv_main_pic:
                            List<String> picUrls = new ArrayList<>();
                            for (LogResourcesBean picList : picList) {
                                picUrls.add(picList.getFileUri());
                            }
                            Intent intent = new Intent(DraftsDetailActivity.this, ShowImagesActivity.class);
                            intent.putExtra("imageList", (ArrayList) picUrls);
                            intent.putExtra("id", position);
                            startActivity(intent);
                            break;
                        case R.id.iv_delete_pic:
                            // Removes the item only from this screen's list and redraws; the
                            // stored draft row is not changed here.
                            picList.remove(position); // 动态删除一项
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }

        if (videoList != null && videoList.size() > 0) {
            videoAdapter = new VideoAdapter(videoList, true);
            View thingView = LayoutInflater.from(this).inflate(R.layout.layout_create_log_type, null);
            ImageView img = (ImageView) thingView.findViewById(R.id.image_log_type);
            img.setImageResource(R.drawable.icon_big_video_blue);
            recyclerView_video = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView_video.setAdapter(videoAdapter);
            recyclerView_video.setHasFixedSize(true);
            recyclerView_video.setNestedScrollingEnabled(false);
            recyclerView_video.setItemAnimator(new DefaultItemAnimator());
            recyclerView_video.addItemDecoration(new RecyclerItemDecoration());

            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Asks the system for an app that can view the video, using a file URI
                        // built from the stored path and a generic video MIME type.
                        case R.id.img_play:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(videoList.get(position).getFileUri())), "video/*");
                            startActivity(intent);
                            break;
                        case R.id.iv_delete_pic:
                            // As with pictures, only the in-memory list shrinks.
                            videoList.remove(position); // 动态删除一项
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }

        if (audioList != null && audioList.size() > 0) {
            audioAdapter = new AudioAdapter(audioList, true);
            View thingView = LayoutInflater.from(this).inflate(R.layout.layout_create_log_type, null);
            ImageView img = (ImageView) thingView.findViewById(R.id.image_log_type);
            img.setImageResource(R.drawable.icon_big_audio_blue);
            recyclerView_audio = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_audio.setAdapter(audioAdapter);
            recyclerView_audio.setHasFixedSize(true);
            recyclerView_audio.setNestedScrollingEnabled(false);
            recyclerView_audio.setItemAnimator(new DefaultItemAnimator());

            audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // The voice icon and the name both act as a play/stop toggle.
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            // An empty path or a file that no longer exists is ignored without
                            // feedback.
                            if (TextUtils.isEmpty(audioList.get(position).getFileUri())) {
                                break;
                            }
                            File path = new File(audioList.get(position).getFileUri());
                            if (path.exists()) {
                                // A tap while anything is playing only stops it and does not start
                                // the tapped clip, even when a different item was playing; the
                                // next tap then plays.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    break;
                                }
                                // A stopped player from an earlier clip is released before a new
                                // one replaces the field.
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                // The returned player is kept in the field so onPause and
                                // onDestroy can stop and release it.
                                mediaPlayer = Voicemanager.playUrl(audioList.get(position).getFileUri());
                            }
                            break;
                        case R.id.iv_delete_audio:
                            audioList.remove(position); // 动态删除一项
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }

        if (addressList != null && addressList.size() > 0) {
            addressAdapter = new AddressAdapter(addressList, true);
            View thingView = LayoutInflater.from(this).inflate(R.layout.layout_create_log_type, null);
            ImageView img = (ImageView) thingView.findViewById(R.id.image_log_type);
            img.setImageResource(R.drawable.icon_big_location_blue);
            recyclerView_position = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_position.setAdapter(addressAdapter);
            recyclerView_position.setHasFixedSize(true);
            recyclerView_position.setNestedScrollingEnabled(false);
            recyclerView_position.setItemAnimator(new DefaultItemAnimator());

            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Position rows are handled through the same view ids as the audio rows.
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            // Opens the position detail screen with the file name and a combined
                            // "latitude,longitude" string under the "longitude" key. For example,
                            // latitude 30.5 and longitude 114.3 give "30.5,114.3".
                            Intent positionIntent = new Intent(DraftsDetailActivity.this, LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude()
                                    + "," + addressList.get(position).getLongitude());
                            startActivity(positionIntent);
                            break;
                        case R.id.iv_delete_audio:
                            addressList.remove(position); // 动态删除一项
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }

        if (attachmentList != null && attachmentList.size() > 0) {
            attachmentAdapter = new AttachmentAdapter(attachmentList, true);
            View thingView = LayoutInflater.from(this).inflate(R.layout.layout_create_log_type, null);
            ImageView img = (ImageView) thingView.findViewById(R.id.image_log_type);
            img.setImageResource(R.drawable.icon_big_attach_blue);
            recyclerView_attachment = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_attachment.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_attachment.setAdapter(attachmentAdapter);
            recyclerView_attachment.setHasFixedSize(true);
            recyclerView_attachment.setNestedScrollingEnabled(false);
            recyclerView_attachment.setItemAnimator(new DefaultItemAnimator());

            attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_attachment_type:
                        case R.id.tv_attachment_name:
                            // Hands FileUtils.openFile a File built straight from the stored path.
                            FileUtils.openFile(DraftsDetailActivity.this, new File(attachmentList.get(position).getFileUri()));
                            break;
                        case R.id.iv_delete_attachment:
                            attachmentList.remove(position); // 动态删除一项
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler below to the back, delete and edit views, which must already
        // be in the activity's content at this point.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.img_draft_delete, R.id.img_draft_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the re-edit screen for the same draft id with request code 1202; its outcome
            // comes back through onActivityResult.
            case R.id.img_draft_edit:
                Intent intent = new Intent();
                intent.setClass(DraftsDetailActivity.this, LocalReEditActivity.class);
                intent.putExtra("item", draftId);
                startActivityForResult(intent, 1202);
                break;
            case R.id.img_draft_delete:
                // The dialog is built once and reused for later taps; it reports a confirmed
                // delete through onDelete.
                if (deleteDraftDialog == null) {
                    deleteDraftDialog = new DeleteDraftDialog(DraftsDetailActivity.this);
                    deleteDraftDialog.setDeleteCallBack(this);
                }
                deleteDraftDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Code 100 closes this screen with
        // result 2000 and leaves the draft row as it is.
        if (resultCode == 100) {
            setResult(2000);
            finish();
        }
        //删除草稿
        if (resultCode == 200) {
            // Deletes by the key of the loaded row, then reports 2000 to the caller just as in the
            // 100 case.
            LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().deleteByKey(draftData.getDraftId());
            setResult(2000);
            finish();
        }
    }

    @Override
    public void onDelete() {
        // Runs as DeleteDraftDialog's callback: removes the draft row from the local database,
        // returns 2000 to the caller and closes.
        LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().deleteByKey(draftData.getDraftId());
        setResult(2000);
        finish();
    }
}
