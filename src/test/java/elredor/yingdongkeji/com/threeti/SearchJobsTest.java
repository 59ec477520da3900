/*
 * Drives a logged-in user from Home through the title bar's search icon to the search page, then
 * picks the file category and checks that the result activity shows its file fragment. setUp
 * resets the sandbox state kept by TestApp and starts the server before anything else. The test
 * seeds a user in the server's store and writes the login preferences before Home is built.
 */
package elredor.yingdongkeji.com.threeti;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.SearchActtivity;
import elredor.yingdongkeji.com.threeti.Activity.SearchDetailActivity;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.FileFragment;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

import static org.junit.Assert.assertTrue;

/**
 * Search across modules: the title bar's search icon opens the search page, whose categories open
 * the result tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        // Reset runs first so that calls and started activities left by an earlier test are
        // drained before the server is touched.
        TestApp.reset();
        // Called only for its side effect: it starts the server if needed and points the app at
        // its origin through the threeti.server property.
        TestApp.server();
    }

    @Test
    public void theTitleBarsSearchIconOpensSearchWhoseCategoryOpensItsResultTab() {
        TestApp.server().store().addUser("13800138031", "secret");
        // The stored userId is the id that the store gave the user, so the requests Home sends
        // name a user that the server knows.
        SharedPrefUtil.putString(TestApp.app(), "userId", TestApp.server().store().userByMobile("13800138031").id);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.click(home, R.id.base_search);
        SearchActtivity search = TestApp.next(home, SearchActtivity.class);
        TestApp.click(search, R.id.tv_search_file);
        SearchDetailActivity detail = TestApp.next(search, SearchDetailActivity.class);
        // The result screen uses the platform fragment manager, not the support one, and the
        // fragment is looked up by its container id.
        android.app.Fragment shown = detail.getFragmentManager().findFragmentById(R.id.fragment_search_detail);
        assertTrue(shown instanceof FileFragment && shown.isVisible());
    }
}
