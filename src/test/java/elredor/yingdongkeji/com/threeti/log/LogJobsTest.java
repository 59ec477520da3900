package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewEditLogFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.TestApp;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.newlog.DraftsActivity;
import elredor.yingdongkeji.com.threeti.newlog.DraftsDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.LocalReEditActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
import elredor.yingdongkeji.com.threeti.newlog.NewOthersLogFragment;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Log tab: writing and publishing a log, the lists, a log's detail, drafts and the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Store store;
    private Store.User author;
    private Store.User chief;
    private Store.Project project;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        RxBus.getInstance().unregister("projectFile");
        store = TestApp.server().store();
        chief = user("13900139001", "老王");
        author = user("13900139002", "小李");
        project = store.addProject(chief, "一号楼", "一号楼工程");
        store.addMember(project, author, null, null, 4);
        File photos = folder.newFolder("photos");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(photos, "site.png"));
        System.setProperty("threeti.photos.dir", photos.getPath());
    }

    @Test
    public void publishingALogWithTextPhotoAndPlaceShowsItInMyLogsAndToTheChosenColleague() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        NewEditLogFragment edit = child(page, NewEditLogFragment.class);
        View view = edit.getView();
        ((TextView) view.findViewById(R.id.edt_log_txt_content)).setText("今天浇筑三层楼板\n明天养护");
        view.findViewById(R.id.img_edit_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        TestApp.idle();

        view.findViewById(R.id.img_edit_positioning).performClick();
        Intent toMap = shadowOf(home).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        TestApp.idle();
        map.findViewById(R.id.queding).performClick();
        shadowOf(home).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestApp.idle();

        view.findViewById(R.id.tv_choose_see_people).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user).performClick();
        Intent toContacts = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), toContacts.getComponent().getClassName());
        ContactInfoEntity colleague = new ContactInfoEntity();
        colleague.setUeeId(chief.id);
        colleague.setUserName(chief.name);
        ArrayList<ContactInfoEntity> chosen = new ArrayList<>();
        chosen.add(colleague);
        shadowOf(home).receiveResult(toContacts, Activity.RESULT_OK, new Intent().putExtra("contactpeople", chosen));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user_ok).performClick();

        view.findViewById(R.id.tv_upload_log).performClick();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("日志编辑分享成功")));

        assertEquals(1, diaries().size());
        Store.Diary diary = diaries().get(0);
        assertEquals("今天浇筑三层楼板", diary.title);
        assertEquals(1, diary.resources.get("image").size());
        assertEquals(1, diary.resources.get("location").size());
        assertTrue(diary.lookUsers.contains(chief.id));

        NewLogListFragment mine = child(page, NewLogListFragment.class);
        TestApp.idleUntil(() -> list(mine).getAdapter().getItemCount() == 1);
        assertEquals(1, list(mine).getAdapter().getItemCount());
    }


    @Test
    public void aColleagueOpensASharedLogFromOthersLogsAndCommentsLikesAndScoresIt() {
        Store.Diary diary = diary(author, "三层楼板已浇筑", chief);
        HomeActivity home = home(chief);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_others_log).performClick();
        TestApp.idle();
        NewOthersLogFragment others = child(page, NewOthersLogFragment.class);
        RecyclerView list = (RecyclerView) others.getView().findViewById(R.id.log_my_log_recycle);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        item(list, 0).performClick();
        NewLogDetailActivity detail = TestApp.next(home, NewLogDetailActivity.class);
        assertEquals("三层楼板已浇筑", content(detail));
        assertTrue(diary.readBy.contains(chief.id));

        TestApp.click(detail, R.id.tv_new_comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) find(comment.getWindow().getDecorView(), EditText.class, null)).setText("质量不错");
        find(comment.getWindow().getDecorView(), TextView.class, "发送").performClick();
        assertTrue(TestApp.idleUntil(() -> "1".equals(TestApp.text(detail, R.id.tv_comment_number))));
        assertEquals("质量不错", diary.comments.get(0).get("content"));

        TestApp.click(detail, R.id.tv_dianzan);
        assertEquals("1", TestApp.text(detail, R.id.tv_dianzan));
        assertTrue(diary.likes.contains(chief.id));

        ((RatingBar) detail.findViewById(R.id.ratingBar_score)).setRating(4);
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("日志评分成功")));
        assertEquals("4", diary.scores.get(chief.id));

        TestApp.click(detail, R.id.tv_title_name);
        assertTrue(TestApp.toast().endsWith("他人日志标题您不可以修改"));
        assertEquals("三层楼板已浇筑", diary.title);
    }

    @Test
    public void theAuthorTitlesAndDeletesTodaysLogFromMyLogs() {
        Store.Diary diary = diary(author, "基坑验收", chief);
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_my_log).performClick();
        TestApp.idle();
        NewLogListFragment mine = child(page, NewLogListFragment.class);
        assertTrue(TestApp.idleUntil(() -> list(mine).getAdapter().getItemCount() == 1));
        item(list(mine), 0).performClick();
        NewLogDetailActivity detail = TestApp.next(home, NewLogDetailActivity.class);

        TestApp.click(detail, R.id.tv_title_name);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.folderadd_editname)).setText("");
        title.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.toast().endsWith("标题不能为空"));
        ((EditText) title.findViewById(R.id.folderadd_editname)).setText("基坑验收记录");
        title.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.idleUntil(() -> "基坑验收记录".equals(TestApp.text(detail, R.id.tv_title_name))));
        assertEquals("基坑验收记录", diary.title);

        TestApp.click(detail, R.id.ll_log_delete);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "删除").performClick();
        assertTrue(TestApp.idleUntil(detail::isFinishing));
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void anEmptyLogIsNotUploaded() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        child(page, NewEditLogFragment.class).getView().findViewById(R.id.tv_upload_log).performClick();
        TestApp.idle();
        assertTrue(TestApp.toast().endsWith("请至少填写一项内容!"));
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void aDraftKeptOnSwitchingProjectIsListedViewedAndSubmitted() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        Store.Project other = store.addProject(chief, "二号楼", "二号楼工程");
        store.addMember(other, author, null, null, 4);
        page.getView().findViewById(R.id.tv_tab_schedule).performClick();
        TestApp.idleUntil(() -> LocalDataPackage.getInstance().getpInformationBean() != null);
        page.getView().findViewById(R.id.tv_tab_edit_log).performClick();
        NewEditLogFragment edit = child(page, NewEditLogFragment.class);
        ((TextView) edit.getView().findViewById(R.id.edt_log_txt_content)).setText("钢筋进场");
        home.selectProject(other.id, null);
        assertTrue(TestApp.idleUntil(() -> other.id.equals(LocalDataPackage.getInstance().getProjectId())));
        home.selectProject(project.id, null);
        assertTrue(TestApp.idleUntil(() -> project.id.equals(LocalDataPackage.getInstance().getProjectId())));
        assertEquals("草稿箱(1)", ((TextView) edit.getView().findViewById(R.id.tv_drafts)).getText().toString());
        assertEquals("", ((TextView) edit.getView().findViewById(R.id.edt_log_txt_content)).getText().toString());

        edit.getView().findViewById(R.id.tv_drafts).performClick();
        DraftsActivity drafts = TestApp.next(home, DraftsActivity.class);
        RecyclerView list = (RecyclerView) drafts.findViewById(R.id.recyclerView_drafts);
        assertEquals(1, list.getAdapter().getItemCount());
        item(list, 0).findViewById(R.id.ll_whole_item).performClick();
        DraftsDetailActivity draft = TestApp.next(drafts, DraftsDetailActivity.class);
        assertEquals("钢筋进场", content(draft));

        TestApp.click(draft, R.id.img_draft_edit);
        LocalReEditActivity reEdit = TestApp.next(draft, LocalReEditActivity.class);
        assertEquals("钢筋进场", TestApp.text(reEdit, R.id.edt_log_txt_content));
        TestApp.click(reEdit, R.id.tv_upload_log);
        assertTrue(TestApp.idleUntil(reEdit::isFinishing));
        assertEquals(1, diaries().size());
        assertEquals("钢筋进场", diaries().get(0).content);
        shadowOf(draft).receiveResult(shadowOf(draft).getNextStartedActivity(), shadowOf(reEdit).getResultCode(), null);
        assertTrue(draft.isFinishing());
        assertEquals(0, LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().count());
    }

    // ---- helpers

    private List<Store.Diary> diaries() {
        List<Store.Diary> list = new ArrayList<>();
        for (Store.Diary diary : store.diaries) {
            if (diary.projectId.equals(project.id)) {
                list.add(diary);
            }
        }
        return list;
    }

    private Store.Diary diary(Store.User user, String content, Store.User shownTo) {
        Store.Diary diary = new Store.Diary();
        diary.id = store.newId();
        diary.projectId = project.id;
        diary.userId = user.id;
        diary.diaryType = "diary";
        diary.title = content;
        diary.content = content;
        diary.createTime = System.currentTimeMillis();
        diary.updateTime = diary.createTime;
        diary.lookUsers.add(shownTo.id);
        store.diaries.add(diary);
        return diary;
    }

    /** The text of the screen's GreenDotTextView tv_content. */
    private static String content(Activity activity) {
        return ((TextView) find(activity.findViewById(R.id.tv_content), TextView.class, null)).getText().toString();
    }

    /** The list's row at this position, after laying the list out. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last view of this type (with this text, if given) under root. */
    private static View find(View root, Class<? extends View> type, String text) {
        View found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = find(((ViewGroup) root).getChildAt(i), type, text);
                found = child == null ? found : child;
            }
        }
        if (found == null && type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found = root;
        }
        return found;
    }

    private Store.User user(String mobile, String name) {
        Store.User user = store.addUser(mobile, "secret");
        user.name = name;
        user.sex = "男";
        user.mainPic = "head.png";
        user.positionDesc = "北京";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "施工";
        user.topics.add(topic);
        return user;
    }

    private HomeActivity home(Store.User user) {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        TestApp.idleUntil(() -> project.id.equals(LocalDataPackage.getInstance().getProjectId())
                && LocalDataPackage.getInstance().isInfoComplete());
        return home;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    private static RecyclerView list(NewLogListFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.log_my_log_recycle);
    }
}
