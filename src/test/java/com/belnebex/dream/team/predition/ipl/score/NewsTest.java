/*
 * Robolectric tests that drive the news list activity against the test server and check the
 * screens a user reaches from it. Pages arrive as the last row is bound: five rows, then five
 * more, then a last page of two. A pull to refresh reloads page one only, and an empty page shows
 * a no-data text. Tapping a row opens the detail screen, which goes on to a picture preview for an
 * image story or to a view intent for a video story. The paging counters are static on the
 * activity, so each test clears them first.
 */
package com.belnebex.dream.team.predition.ipl.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_NewsListsActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_NewsSingleDetailsActivity;
import com.belnebex.dream.team.predition.ipl.score.activity.Dream_Team_PicturePreviewActivity;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.api.AppConstants;

import app.model.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    @Before
    public void clearPaging() {
        // The static counters outlive any single activity, so without this reset a previous test's
        // page count would decide whether the next bind asks for more.
        Dream_Team_NewsListsActivity.currentPage = 0;
        Dream_Team_NewsListsActivity.totalPages = 0;
    }

    private static Dream_Team_NewsListsActivity openList() throws Exception {
        // setup() runs the activity through to resumed, but the adapter can still be unset at that
        // point, so the helper waits for it before any test reads the list.
        Dream_Team_NewsListsActivity news = Robolectric.buildActivity(Dream_Team_NewsListsActivity.class).setup().get();
        waitFor(() -> news.adapter != null);
        return news;
    }

    /** Scrolls to the last row, which binds it, and waits for the list to reach the given size. */
    private static void scrollToEnd(Dream_Team_NewsListsActivity news, int expected) throws Exception {
        // Binding the last index is what makes the adapter ask for the next page.
        news.recyclerView.scrollToPosition(news.newsList.size() - 1);
        // Waiting for the loader to hide as well as for the size makes sure the request has fully
        // finished, not just that the rows were added.
        waitFor(() -> news.newsList.size() == expected && news.loader.getVisibility() == View.GONE);
    }

    private static String title(Dream_Team_NewsListsActivity news, int position) {
        return news.newsList.get(position).getTitle();
    }

    @Test
    public void pagesToTheLastPageAndNoFurther() throws Exception {
        Dream_Team_NewsListsActivity news = openList();
        // The first page holds five rows.
        assertEquals(5, news.newsList.size());
        assertEquals("Cricket news story 1", title(news, 0));
        assertEquals(View.VISIBLE, news.recyclerView.getVisibility());

        // The second page adds five rows, 5 + 5 = 10, and the current page moves to 2.
        scrollToEnd(news, 10);
        assertEquals("Kabaddi news story 6", title(news, 5));
        assertEquals(2, Dream_Team_NewsListsActivity.currentPage);
        // The third page adds only two rows, 10 + 2 = 12, and the total is three pages.
        scrollToEnd(news, 12);
        assertEquals("Kabaddi news story 12", title(news, 11));
        assertEquals(3, Dream_Team_NewsListsActivity.totalPages);

        // On the last page, binding the last row asks for nothing more (a request shows the loader).
        news.recyclerView.scrollToPosition(11);
        // No request is expected here, so the test waits for the row to be bound rather than for
        // the loader.
        waitFor(() -> news.recyclerView.findViewHolderForAdapterPosition(11) != null);
        assertEquals(View.GONE, news.loader.getVisibility());
        // The requested page stays at 3, the last page that was fetched.
        assertEquals(3, news.adapter.requestedPage);
        assertEquals(12, news.newsList.size());
    }

    @Test
    public void pullToRefreshLoadsFirstPageAgainAndShowsFailure() throws Exception {
        Dream_Team_NewsListsActivity news = openList();
        scrollToEnd(news, 10);
        // A pull after two pages replaces the list with page one alone, going from ten rows to
        // five, and resets the current page to 1.
        pull(news.swipeRefreshLayout);
        waitFor(() -> news.newsList.size() == 5 && !news.swipeRefreshLayout.isRefreshing());
        assertEquals(1, Dream_Team_NewsListsActivity.currentPage);
        assertEquals("Football news story 5", title(news, 4));
        assertEquals(View.VISIBLE, news.recyclerView.getVisibility());

        // An empty items array makes the next reply carry no rows and zero pages, so the list is
        // hidden and the message shows in its place.
        server.news.add("items", new JsonArray());
        pull(news.swipeRefreshLayout);
        waitFor(() -> news.noDataText.getVisibility() == View.VISIBLE);
        assertEquals("No news on page 1 (there are 0 pages)", news.noDataText.getText().toString());
        assertEquals(View.GONE, news.recyclerView.getVisibility());
        assertEquals(View.GONE, news.mainProgressBar.getVisibility());

        // An HTTP error reply (a path the server doesn't have): the default error in an alert.
        AppConstants.BASE_URL += "missing/";
        // A new activity is built so that its first request uses the changed URL; appending keeps
        // the request on the same server.
        Robolectric.buildActivity(Dream_Team_NewsListsActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(AppConstants.DEFAULT_ERROR, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rowTapsOpenImageAndVideoDetails() throws Exception {
        // The description holds the characters # and %, and the WebView check below compares the
        // loaded data with this raw text.
        server.news.getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("description", "<p>Story #1 is 100% made up.</p>");
        Dream_Team_NewsListsActivity news = openList();

        // Row 0 is an image story.
        news.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(news);
        assertEquals(Dream_Team_NewsSingleDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The tapped item travels as a Serializable extra under "DATA_MESSAGE".
        NewsItem item = (NewsItem) open.getSerializableExtra("DATA_MESSAGE");
        assertEquals("Cricket news story 1", item.getTitle());
        Dream_Team_NewsSingleDetailsActivity image =
                Robolectric.buildActivity(Dream_Team_NewsSingleDetailsActivity.class, open).setup().get();
        waitFor(() -> image.imageCountText.getVisibility() == View.VISIBLE);
        // Three image URLs give "3 Image", and an image story hides the play button.
        assertEquals("3 Image", image.imageCountText.getText().toString());
        assertEquals(View.GONE, image.playButton.getVisibility());
        assertEquals("A short summary of cricket story 1.", image.shortDescText.getText().toString());
        assertEquals(item.getDescription(), shadowOf(image.descWebView).getLastLoadDataWithBaseURL().data);

        image.bannerImage.performClick();
        Intent pictures = nextStarted(image);
        assertEquals(Dream_Team_PicturePreviewActivity.class.getName(), pictures.getComponent().getClassName());
        // The "image" extra is the item's image list; its third URL points at the server's static
        // file.
        ArrayList<?> urls = (ArrayList<?>) pictures.getSerializableExtra("image");
        assertEquals(item.getImageArray(), urls);
        assertTrue(urls.get(2).toString().endsWith("/static/expert.png"));
        Dream_Team_PicturePreviewActivity preview =
                Robolectric.buildActivity(Dream_Team_PicturePreviewActivity.class, pictures).setup().get();
        // The pager has one page for each of the three URLs.
        assertEquals(3, preview.viewPager.getAdapter().getCount());

        // Row 2 is a video story, which shows the play button and hides the image count.
        news.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent openVideo = nextStarted(news);
        Dream_Team_NewsSingleDetailsActivity video =
                Robolectric.buildActivity(Dream_Team_NewsSingleDetailsActivity.class, openVideo).setup().get();
        assertEquals("Kabaddi news story 3", video.newsItem.getTitle());
        waitFor(() -> video.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.imageCountText.getVisibility());
        video.playButton.performClick();
        Intent play = nextStarted(video);
        // Play hands the video URL to a plain ACTION_VIEW intent rather than to a screen of the
        // app.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://video.example.com/watch/3", play.getDataString());
    }
}
