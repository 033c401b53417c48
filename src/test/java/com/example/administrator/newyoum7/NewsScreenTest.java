/*
 * Exercises the article screen NewsFragment and the screens it opens: comments, tags, writer,
 * protocol and favourites. openArticle stores a newID and navigates. awaitArticle then blocks
 * until the short link shows and four side lists have rows, so each test starts from a fully
 * loaded article. Answers arrive asynchronously, so steps poll with waitFor. Croutons are checked
 * through the window's visible texts and cancelled after each test. Comments come either over HTTP
 * via postComment or through the form, and are counted on the server.
 */
package com.example.administrator.newyoum7;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.administrator.newyoum7.model.NewsDataModel;
import com.example.administrator.newyoum7.ui.comment.CommentFragment;
import com.example.administrator.newyoum7.ui.favorite.FavFragment;
import com.example.administrator.newyoum7.ui.home.HomeActivity;
import com.example.administrator.newyoum7.ui.news.NewsFragment;
import com.example.administrator.newyoum7.ui.setting.ProtocolFragment;
import com.example.administrator.newyoum7.ui.tag.TagFragment;
import com.example.administrator.newyoum7.ui.writer.WriterFragment;
import com.example.administrator.newyoum7.utils.AppManger;
import com.example.administrator.newyoum7.utils.Constants;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen (NewsFragment) and the screens it opens, started as the app's router does. */
public class NewsScreenTest extends AppTest {

    /**
     * Cancels croutons after each test so a message left on screen cannot match a later test's
     * text search.
     */
    @After
    public void dropCroutons() {
        Crouton.cancelAllCroutons();
    }

    /**
     * Header fields come from the article. The body list has one cell per Details block, each
     * showing the view for its type: subtitle, text, image, centred subtitle, text, video. A
     * missing or hidden view fails with its block index.
     */
    @Test
    public void articleShowsHeaderAndBodyBlocksByType() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        assertEquals("Parliament passes new budget law", text(v, R.id.news_title));
        assertEquals("Photo for story 1", text(v, R.id.Image_description));
        assertEquals("Staff reporter", text(v, R.id.writtenBY));
        assertEquals("16/11/2023 02:00", text(v, R.id.news_date));
        int[] cells = {R.id.subtitle_text_view, R.id.text_insideArticle, R.id.image_insideArticle,
                R.id.subtitle_center_text_view, R.id.text_insideArticle, R.id.videoWebView};
        RecyclerView body = v.findViewById(R.id.news_RV);
        assertEquals(cells.length, body.getAdapter().getItemCount());
        for (int i = 0; i < cells.length; i++) {
            View cell = item(v, R.id.news_RV, i).findViewById(cells[i]);
            assertTrue("block " + i, cell != null && cell.getVisibility() == View.VISIBLE);
        }
        assertEquals("Summary: Parliament passes new budget law", text(item(v, R.id.news_RV, 0), R.id.subtitle_text_view));
        assertEquals("Details of the story", text(item(v, R.id.news_RV, 3), R.id.subtitle_center_text_view));
        assertTrue(text(item(v, R.id.news_RV, 4), R.id.text_insideArticle).startsWith("More reactions are expected"));
    }

    /**
     * Before launch, block 3's Type in the server seed is set to one the screen does not know. It
     * must fall back to the plain text cell with the same content.
     */
    @Test
    public void bodyBlockOfAnUnknownTypeShowsAsText() {
        JsonObject seed = ReflectionHelpers.getField(server, "seed");
        seed.getAsJsonArray("news").get(0).getAsJsonObject().getAsJsonArray("Details").get(3).getAsJsonObject().addProperty("Type", "Quote");
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        assertEquals("Details of the story", text(item(v, R.id.news_RV, 3), R.id.text_insideArticle));
    }

    /**
     * Views bound before notifyDataSetChanged are tapped afterwards. They must neither navigate
     * nor change the stored newID from 1.
     */
    @Test
    public void dontMissTapsWhileTheListRefreshesAreIgnored() {
        HomeActivity home = launch();
        NewsFragment article = openArticle(home, 1);
        RecyclerView dontMiss = article.getView().findViewById(R.id.dontMissRV);
        View bigImage = item(dontMiss, 0).findViewById(R.id.article_image_view);
        View small = item(dontMiss, 1);
        dontMiss.getAdapter().notifyDataSetChanged();
        bigImage.performClick();
        small.performClick();
        settle();
        assertEquals(article, shown(home));
        assertEquals(1, prefs().getInt(Constants.newID, 0));
    }

    /**
     * Copy puts the article's short link, the same one the link field shows, on the clipboard and
     * confirms with a crouton.
     */
    @Test
    public void copyPutsShortLinkOnClipboard() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        v.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.news-portal.example/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertCrouton(home, "تم النسخ");
    }

    /**
     * Follows four different lists, each tap opening another article that awaitArticle checks by
     * id and title. The first open plus four taps make five article screens, matching the 5
     * back-stack entries asserted.
     */
    @Test
    public void relatedDontMissMostReadAndStickerTapsOpenThePickedArticle() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        item(v, R.id.related_RV, 0).findViewById(R.id.relatedNews_textView).performClick();
        v = awaitArticle(home, 7, "Cabinet meets to discuss water policy");
        item(v, R.id.dontMissRV, 0).findViewById(R.id.article_image_view).performClick();
        v = awaitArticle(home, 1, "Parliament passes new budget law");
        item(v, R.id.mostReadNews_RV, 1).performClick();
        v = awaitArticle(home, 8, "Exports rise in the third quarter");
        item(v, R.id.sticker_RV, 0).performClick();
        awaitArticle(home, 2, "Central bank holds interest rates");
        assertEquals(5, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The share button stays hidden until the article is scrolled down. After a scroll to 500 it
     * appears, and its tap shares the full story link, not the short one.
     */
    @Test
    public void shareFabSendsTheArticleLink() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        View fab = v.findViewById(R.id.floatingButton);
        assertEquals(View.GONE, fab.getVisibility());
        v.findViewById(R.id.nestedScrollView).scrollTo(0, 500);
        waitFor(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        assertEquals("https://www.news-portal.example/story/1", shared());
    }

    /**
     * The protocol link must open ProtocolFragment with a non-empty body.
     */
    @Test
    public void protocolLinkOpensProtocolScreen() {
        HomeActivity home = launch();
        openArticle(home, 1).getView().findViewById(R.id.protocol_container).performClick();
        waitFor(() -> shown(home) instanceof ProtocolFragment);
        assertFalse(text(shown(home).getView(), R.id.protocolBody).isEmpty());
    }

    /**
     * Article 1 starts with 3 comments and a fourth is posted from outside. The link field is
     * blanked so that its refill proves the article itself reloaded. After refresh the count reads
     * (4), the new comment is in the preview and the spinner has stopped.
     */
    @Test
    public void pullToRefreshReloadsArticleAndComments() throws Exception {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> text(v, R.id.comments).contains("(3)"));
        postComment(1, "Hana Fouad", "Just posted.");
        SwipeRefreshLayout swipe = v.findViewById(R.id.swipRefresh);
        ((EditText) v.findViewById(R.id.link_editor)).setText("");
        pullToRefresh(shown(home));
        waitFor(() -> text(v, R.id.comments).contains("(4)"));
        assertEquals("Hana Fouad", text(v, R.id.commentName));
        assertEquals("Just posted.", text(v, R.id.commentBody));
        waitFor(() -> text(v, R.id.link_editor).equals("https://www.news-portal.example/s/1"));
        assertEquals("Parliament passes new budget law", text(v, R.id.news_title));
        assertFalse(swipe.isRefreshing());
    }

    /**
     * The default body size is 16sp; large is 20sp and small 14sp, each stored as a string in
     * prefs. Another article opens with the stored small size and its small button red, and medium
     * returns to 16sp.
     */
    @Test
    public void fontSizeIsStoredChangesBodyTextAndStaysAfterReopen() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        assertEquals(sp(home, 16), bodyTextSize(v), 0.01);
        v.findViewById(R.id.largeTXTSize).performClick();
        assertEquals("large", prefs().getString(Constants.newsFontSize, null));
        waitFor(() -> Math.abs(bodyTextSize(v) - sp(home, 20)) < 0.01);
        v.findViewById(R.id.smallTXTSize).performClick();
        assertEquals("small", prefs().getString(Constants.newsFontSize, null));
        waitFor(() -> Math.abs(bodyTextSize(v) - sp(home, 14)) < 0.01);

        View reopened = openArticle(home, 2).getView();
        assertEquals(sp(home, 14), bodyTextSize(reopened), 0.01);
        assertEquals(home.getResources().getColor(R.color.red), ((TextView) reopened.findViewById(R.id.smallTXTSize)).getCurrentTextColor());
        reopened.findViewById(R.id.mediumTXTSize).performClick();
        assertEquals("medium", prefs().getString(Constants.newsFontSize, null));
        waitFor(() -> Math.abs(bodyTextSize(reopened) - sp(home, 16)) < 0.01);
    }

    /**
     * The heart toggles saved state and its label, checked against the JSON stored under news in
     * default prefs. A third tap leaves the article saved. Tapping linear2 on the favourites
     * screen must then list exactly that one article.
     */
    @Test
    public void heartAddsThenRemovesAndSavedArticleShowsInFavouritesTab() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        View heart = v.findViewById(R.id.favContainer);
        heart.performClick();
        assertEquals("مفضلة", text(v, R.id.favText));
        assertTrue(savedNews(home).contains("Parliament passes new budget law"));
        heart.performClick();
        assertEquals("إضافة للمفضلة", text(v, R.id.favText));
        assertFalse(savedNews(home).contains("Parliament passes new budget law"));
        heart.performClick();

        home.findViewById(R.id.fav).performClick();
        waitFor(() -> shown(home) instanceof FavFragment);
        shown(home).getView().findViewById(R.id.linear2).performClick();
        waitFor(() -> shown(home).getView().findViewById(R.id.favorite_RV) != null
                && ((RecyclerView) shown(home).getView().findViewById(R.id.favorite_RV)).getChildCount() == 1);
        assertEquals("Parliament passes new budget law", text(item(shown(home).getView(), R.id.favorite_RV, 0), R.id.fav_title));
    }

    /**
     * Saves article 2, then 1, then reopens 2. The heart must show the saved label read from
     * storage, and removing 2 must leave 1 saved.
     */
    @Test
    public void reopenedFavouriteShowsSavedStateAndHeartRemovesIt() {
        HomeActivity home = launch();
        openArticle(home, 2).getView().findViewById(R.id.favContainer).performClick();
        View v = openArticle(home, 1).getView();
        v.findViewById(R.id.favContainer).performClick();
        View again = openArticle(home, 2).getView();
        assertEquals("مفضلة", text(again, R.id.favText));
        again.findViewById(R.id.favContainer).performClick();
        assertFalse(savedNews(home).contains("Central bank holds interest rates"));
        assertTrue(savedNews(home).contains("Parliament passes new budget law"));
    }

    /**
     * The preview shows the newest comment. The comments screen starts from lastCommentID 0 and
     * newID 1 and shows at least 10 rows. Scrolling to the end loads the rest up to 15, the last
     * row being the oldest one, numbered 15.
     */
    @Test
    public void commentsPreviewAndMoreCommentsListAllLoadingMoreAtTheEnd() throws Exception {
        // Posted before launch, so the first load already counts 15: the 3 seeded plus 12.
        for (int i = 1; i <= 12; i++) postComment(1, "Reader " + i, "Note " + i);
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> v.findViewById(R.id.get_comments_container).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.comments) + " (15)", text(v, R.id.comments));
        assertEquals("Reader 12", text(v, R.id.commentName));
        assertEquals("Note 12", text(v, R.id.commentBody));

        v.findViewById(R.id.more_comments).performClick();
        waitFor(() -> shown(home) instanceof CommentFragment);
        assertEquals(1, prefs().getInt(Constants.newID, -1));
        assertEquals(0, prefs().getInt(Constants.lastCommentID, -1));
        RecyclerView list = shown(home).getView().findViewById(R.id.commentsRecycler);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("Reader 12", text(item(list, 0), R.id.commentName));
        // A scroll far past the end reaches the last row, which is what asks for the next batch.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        waitFor(() -> item(list, 14) != null);
        assertEquals("Ahmed Ali", text(item(list, 14), R.id.commentName));
        assertEquals("15", text(item(list, 14), R.id.commentNumber));
    }

    /**
     * Empty fields are rejected one at a time in form order (name, email, title, body), then the
     * malformed address is rejected. Nothing is sent, so the server still holds the article's 3
     * comments.
     */
    @Test
    public void addCommentRejectsEachEmptyFieldAndMalformedEmail() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> v.findViewById(R.id.get_comments_container).getVisibility() == View.VISIBLE);
        View send = v.findViewById(R.id.send_comments);
        send.performClick();
        assertCrouton(home, home.getString(R.string.pleaseEnterYourName));
        type(home, v, R.id.nameField, "Mai");
        send.performClick();
        assertCrouton(home, home.getString(R.string.pleaseEnterYourEmail));
        type(home, v, R.id.emailField, "mai@mail");
        send.performClick();
        assertCrouton(home, home.getString(R.string.pleaseEnterApropriateTitle));
        type(home, v, R.id.commentTitleField, "Title");
        send.performClick();
        assertCrouton(home, home.getString(R.string.pleaseEnterYourcomment));
        type(home, v, R.id.commentBodyField, "Body");
        send.performClick();
        assertCrouton(home, "برجاء التأكد من البريد الإلكتروني");
        assertEquals(3, server.commentCount(1));
    }

    /**
     * A valid form is sent, the count rises from 3 to 4 and all four fields clear. The comments
     * screen then lists the new comment first.
     */
    @Test
    public void goodCommentIsSentFieldsClearAndItShowsInTheList() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> v.findViewById(R.id.get_comments_container).getVisibility() == View.VISIBLE);
        type(home, v, R.id.nameField, "Mai Kamal");
        type(home, v, R.id.emailField, "mai.kamal@mail.example");
        type(home, v, R.id.commentTitleField, "Budget");
        type(home, v, R.id.commentBodyField, "Clear explanation.");
        v.findViewById(R.id.send_comments).performClick();
        assertCrouton(home, home.getString(R.string.msgSent));
        assertEquals(4, server.commentCount(1));
        for (int id : new int[]{R.id.nameField, R.id.emailField, R.id.commentTitleField, R.id.commentBodyField})
            assertEquals("", ((TextInputLayout) v.findViewById(id)).getEditText().getText().toString());

        v.findViewById(R.id.more_comments).performClick();
        waitFor(() -> shown(home) instanceof CommentFragment);
        RecyclerView list = shown(home).getView().findViewById(R.id.commentsRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Mai Kamal", text(item(list, 0), R.id.commentName));
        assertEquals("Clear explanation.", text(item(list, 0), R.id.commentBody));
    }

    /**
     * Article 3 has no comments, so the preview stays hidden, but a valid comment still posts and
     * the count becomes 1.
     */
    @Test
    public void articleWithoutCommentsHidesPreviewAndStillTakesAComment() {
        HomeActivity home = launch();
        View v = openArticle(home, 3).getView();
        // Waits for the send listener, since the hidden preview cannot signal that loading
        // finished.
        waitFor(() -> v.findViewById(R.id.send_comments).hasOnClickListeners());
        assertEquals(View.GONE, v.findViewById(R.id.get_comments_container).getVisibility());
        type(home, v, R.id.nameField, "Mai Kamal");
        type(home, v, R.id.emailField, "mai.kamal@mail.example");
        type(home, v, R.id.commentTitleField, "Match");
        type(home, v, R.id.commentBodyField, "Great game.");
        v.findViewById(R.id.send_comments).performClick();
        assertCrouton(home, home.getString(R.string.msgSent));
        assertEquals(1, server.commentCount(3));
    }

    /**
     * Article 3 has two tags. Tapping the second stores id 6 and its name in prefs. The tag screen
     * then shows that tag's articles and not an article from outside it.
     */
    @Test
    public void tagOpensTagScreenWithThatTagsNews() {
        HomeActivity home = launch();
        View v = openArticle(home, 3).getView();
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.tag_RV)).getAdapter().getItemCount());
        View tag = item(v, R.id.tag_RV, 1);
        assertEquals("Climate", text(tag, R.id.tagItem));
        tag.performClick();
        waitFor(() -> shown(home) instanceof TagFragment);
        assertEquals(6, prefs().getInt(Constants.ID, -1));
        assertEquals("Climate", prefs().getString(Constants.tagName, null));
        waitFor(() -> texts(shown(home).getView()).contains("Why the budget debate matters"));
        List<String> shownTexts = texts(shown(home).getView());
        assertTrue(shownTexts.contains("Climate"));
        assertFalse(shownTexts.contains("Central bank holds interest rates"));
    }

    /**
     * A writer's screen is opened first, so a stale writer would still be visible later. Article
     * 12 shows showIF_article instead of isNewsLayout. Tapping it stores editorID 2, and the
     * writer screen shows only the new writer.
     */
    @Test
    public void writerHeaderOpensTheWriterOfTheArticle() {
        HomeActivity home = launch();
        prefs().edit().putInt("editorID", 1).apply();
        home.navigate("writerFragment");
        waitFor(() -> shown(home) instanceof WriterFragment && texts(shown(home).getView()).contains("Mona Adel"));

        View v = openArticle(home, 12).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.showIF_article).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.isNewsLayout).getVisibility());
        assertEquals("Markets need patience", text(v, R.id.articleTitle));
        assertEquals("Karim Fathy", text(v, R.id.writerName));
        v.findViewById(R.id.showIF_article).performClick();
        waitFor(() -> shown(home) instanceof WriterFragment && texts(shown(home).getView()).contains("Karim Fathy"));
        assertEquals(2, prefs().getInt("editorID", -1));
        assertFalse(texts(shown(home).getView()).contains("Mona Adel"));
    }

    /**
     * Three sponsored items show. Each logged impression, in order, carries its own ids: for i
     * from 0, box id 11+i, campaign id 5000000001+i and token imp-(i+1).
     */
    @Test
    public void speakolItemsShowAndEachImpressionCarriesItsOwnIds() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> server.speakolEvents().size() == 3);
        List<String> shownTexts = texts(v.findViewById(R.id.speakol_recycler_view));
        assertTrue(shownTexts.containsAll(Arrays.asList("Sponsored story 1", "Brand 1", "Sponsored story 3", "Brand 3")));
        List<JsonObject> events = server.speakolEvents();
        for (int i = 0; i < 3; i++) {
            assertEquals(11 + i, events.get(i).get("box_id").getAsInt());
            assertEquals(5000000001L + i, events.get(i).get("campaign_id").getAsLong());
            assertEquals("imp-" + (i + 1), events.get(i).get("token").getAsString());
        }
    }

    /**
     * The first send uses text set with no field focused and must still go through and leave the
     * link field intact.
     */
    @Test
    public void commentAnswerWithNothingFocusedOrAfterLeavingIsNoCrash() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        waitFor(() -> v.findViewById(R.id.get_comments_container).getVisibility() == View.VISIBLE);
        String[] values = {"Mai Kamal", "mai.kamal@mail.example", "Budget", "Clear explanation."};
        int[] fields = {R.id.nameField, R.id.emailField, R.id.commentTitleField, R.id.commentBodyField};
        for (int i = 0; i < 4; i++) ((TextInputLayout) v.findViewById(fields[i])).getEditText().setText(values[i]);
        v.findViewById(R.id.send_comments).performClick();
        assertCrouton(home, home.getString(R.string.msgSent));
        assertEquals("https://www.news-portal.example/s/1", text(v, R.id.link_editor));

        for (int i = 0; i < 4; i++) type(home, v, fields[i], values[i]);
        synchronized (server) { // the stand-in answers under this lock: the answer waits
            v.findViewById(R.id.send_comments).performClick();
            home.onBackPressed();
            waitFor(() -> !(shown(home) instanceof NewsFragment));
        }
        // Once the lock is released the held answer reaches a screen that is gone; it must not
        // crash, and both sends count, 3 + 2 = 5.
        settle();
        assertEquals(5, server.commentCount(1));
    }

    /**
     * Saves article 7, goes back to article 1 and saves it too. The stored favourites must be [7,
     * 1], so back restored article 1's own id and the first save was kept.
     */
    @Test
    public void backToAnEarlierArticleKeepsItsIdAndEveryFavourite() {
        HomeActivity home = launch();
        View v = openArticle(home, 1).getView();
        item(v, R.id.related_RV, 0).findViewById(R.id.relatedNews_textView).performClick();
        awaitArticle(home, 7, "Cabinet meets to discuss water policy").findViewById(R.id.favContainer).performClick();
        home.onBackPressed();
        awaitArticle(home, 1, "Parliament passes new budget law").findViewById(R.id.favContainer).performClick();
        List<Integer> saved = new ArrayList<>();
        for (NewsDataModel m : AppManger.get_News_From_Shared_Prefs(home).getFav_DTO()) saved.add(m.getNewID());
        assertEquals(Arrays.asList(7, 1), saved);
    }

    /**
     * Stores the id the article screen reads, navigates, then blocks until that article is fully
     * loaded.
     */
    private NewsFragment openArticle(HomeActivity home, int id) {
        prefs().edit().putInt(Constants.newID, id).apply();
        home.navigate("newsFragment");
        awaitArticle(home, id, null);
        return (NewsFragment) shown(home);
    }

    /** Waits until a NewsFragment shows the article with this short link; checks the stored id and title. */
    private View awaitArticle(HomeActivity home, int id, String title) {
        // Besides the short link, four side lists must each have bound rows, so callers can tap
        // items at once.
        waitFor(() -> shown(home) instanceof NewsFragment && shown(home).getView() != null
                && text(shown(home).getView(), R.id.link_editor).equals("https://www.news-portal.example/s/" + id)
                && ((RecyclerView) shown(home).getView().findViewById(R.id.speakol_recycler_view)).getChildCount() > 0
                && ((RecyclerView) shown(home).getView().findViewById(R.id.mostReadNews_RV)).getChildCount() > 0
                && ((RecyclerView) shown(home).getView().findViewById(R.id.dontMissRV)).getChildCount() > 0
                && ((RecyclerView) shown(home).getView().findViewById(R.id.sticker_RV)).getChildCount() > 0);
        // The stored newID must agree with the article shown, which matters after back navigation.
        assertEquals(id, prefs().getInt(Constants.newID, 0));
        View v = shown(home).getView();
        if (title != null) assertEquals(title, text(v, R.id.news_title));
        return v;
    }

    /**
     * Waits until the message is among the visible texts, then cancels croutons and idles the
     * looper so a later check cannot match this message.
     */
    private void assertCrouton(HomeActivity home, String message) {
        waitFor(() -> texts(home.getWindow().getDecorView()).contains(message));
        Crouton.cancelAllCroutons();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Focuses a comment field as a tap does (Robolectric's activity reports focus only when told) and types. */
    private static void type(HomeActivity home, View root, int fieldId, String value) {
        EditText edit = ((TextInputLayout) root.findViewById(fieldId)).getEditText();
        edit.requestFocus();
        shadowOf(home).setCurrentFocus(edit);
        edit.setText(value);
    }

    /**
     * The raw saved-news JSON; callers look for titles in it by substring.
     */
    private String savedNews(HomeActivity home) {
        return PreferenceManager.getDefaultSharedPreferences(home).getString("news", "");
    }

    /**
     * Reads block 1, the first plain text cell of article 1's body, so callers use articles whose
     * block 1 is text.
     */
    private static float bodyTextSize(View v) {
        return ((TextView) item(v, R.id.news_RV, 1).findViewById(R.id.text_insideArticle)).getTextSize();
    }

    /**
     * Converts sp to pixels with the activity's display metrics, the unit getTextSize() returns.
     */
    private static float sp(HomeActivity home, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, home.getResources().getDisplayMetrics());
    }

    /**
     * Collects the texts of TextViews. Any view that is not VISIBLE is skipped along with
     * everything under it.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Another reader's comment, posted straight to the news API. */
    private void postComment(int newId, String user, String body) throws Exception {
        // Posts JSON straight to the server's base URL. The JSON is built by string joining, so
        // user and body must not contain quotes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/CreateComment/12").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String json = "{\"NewID\":" + newId + ",\"UserName\":\"" + user + "\",\"Email\":\"r@mail.example\",\"Subject\":\"s\",\"MessageBody\":\"" + body + "\",\"IP\":\"\"}";
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // A 200 answer confirms the server stored the comment before the test goes on.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
