package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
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

        assertEquals(1, store.diaries.size());
        Store.Diary diary = store.diaries.get(0);
        assertEquals("今天浇筑三层楼板", diary.title);
        assertEquals(1, diary.resources.get("image").size());
        assertEquals(1, diary.resources.get("location").size());
        assertTrue(diary.lookUsers.contains(chief.id));

        NewLogListFragment mine = child(page, NewLogListFragment.class);
        TestApp.idleUntil(() -> list(mine).getAdapter().getItemCount() == 1);
        assertEquals(1, list(mine).getAdapter().getItemCount());
    }

    // ---- helpers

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
        TestApp.idleUntil(() -> project.id.equals(elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage.getInstance().getProjectId()));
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
