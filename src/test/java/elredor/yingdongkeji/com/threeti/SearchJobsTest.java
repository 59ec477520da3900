package elredor.yingdongkeji.com.threeti;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elredor.yingdongkeji.com.threeti.Activity.SearchActtivity;
import elredor.yingdongkeji.com.threeti.Activity.SearchDetailActivity;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.FileFragment;

import static org.junit.Assert.assertTrue;

/**
 * Search across modules: the search page's categories open the result tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void aCategoryOpensItsResultTab() {
        SearchActtivity search = Robolectric.buildActivity(SearchActtivity.class).setup().get();
        TestApp.click(search, R.id.tv_search_file);
        SearchDetailActivity detail = TestApp.next(search, SearchDetailActivity.class);
        android.app.Fragment shown = detail.getFragmentManager().findFragmentById(R.id.fragment_search_detail);
        assertTrue(shown instanceof FileFragment && shown.isVisible());
    }
}
