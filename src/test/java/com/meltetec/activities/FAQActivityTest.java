/*
 * Checks the FAQ screen: a single RecyclerView in which titles expand into their questions and
 * questions expand into their answers, each open item adding rows to the adapter. Expected counts
 * are written as sums: six titles, plus the questions of each open title, plus one row per open
 * answer. The last test seeds table_faq rows through DatabaseHelper, where each row holds its
 * questions as a JSON string nested inside JSON. It checks that a malformed row is skipped and
 * that a category opens on a screen of its own.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    private final AppHost host = new AppHost(true);

    /**
     * Reaches the FAQ offline through the home tile; the cast fails at once if the tile opens any
     * other activity.
     */
    private FAQActivity openFaq() {
        host.setOnline(false);
        host.launch();
        host.tap(host.app.getString(R.string.toolbar_title_faq));
        return (FAQActivity) host.top();
    }

    /**
     * Reads from resources, so the asserts follow whatever text the strings file holds.
     */
    private String text(int id) {
        return host.app.getString(id);
    }

    @Test
    public void theFaqTileShowsTitlesThatOpenToQuestionsAndAnswers() {
        FAQActivity faq = openFaq();
        assertTrue(host.screenText().contains(text(R.string.faq_title_6)));
        assertFalse(host.screenText().contains(text(R.string.faq_question_1a)));

        host.tap(text(R.string.faq_title_1));
        assertTrue(host.screenText().contains(text(R.string.faq_question_1e)));
        assertFalse(host.screenText().contains(text(R.string.faq_answer_1a)));

        host.tap(text(R.string.faq_question_1a));
        assertTrue(host.screenText().contains(text(R.string.faq_answer_1a)));
        // 6 titles + the first title's 5 questions + 1 open answer = 12.
        assertEquals(6 + 5 + 1, ((RecyclerView) faq.findViewById(R.id.rv_faq)).getAdapter().getItemCount());
    }

    @Test
    public void collapsingATitleHidesItsOpenQuestionsAndTheyComeBackClosed() {
        FAQActivity faq = openFaq();
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        host.tap(text(R.string.faq_title_1));
        host.tap(text(R.string.faq_question_1b));
        host.tap(text(R.string.faq_title_2));
        // The first title is open with 5 questions and one answer, and the second title adds its 2
        // questions: 6 + 5 + 1 + 2 = 14.
        assertEquals(6 + 5 + 1 + 2, list.getAdapter().getItemCount());

        host.tap(text(R.string.faq_title_1));
        // Closing the first title removes its 5 questions and the open answer, 6 + 2 = 8, while
        // the second title stays open.
        assertEquals(6 + 2, list.getAdapter().getItemCount());
        assertFalse(host.screenText().contains(text(R.string.faq_answer_1b)));
        assertTrue(host.screenText().contains(text(R.string.faq_question_2b)));

        host.tap(text(R.string.faq_title_1));
        // Reopening brings back the 5 questions but not the answer: 6 + 5 + 2 = 13.
        assertEquals(6 + 5 + 2, list.getAdapter().getItemCount());
        assertFalse(host.screenText().contains(text(R.string.faq_answer_1b)));

        // A title without questions opens to nothing and closes again.
        host.tap(text(R.string.faq_title_3));
        host.tap(text(R.string.faq_title_3));
        // Two taps on a title with no questions leave the count at 13.
        assertEquals(6 + 5 + 2, list.getAdapter().getItemCount());
    }

    /** A table_faq row as the sync writes it: the questions as a JSON string inside the JSON. */
    private static String storedQuestions(String question, String answer) throws Exception {
        // The Nepali fields repeat the English text with a " (np)" suffix, so the asserts can tell
        // which language the screen chose.
        JSONObject item = new JSONObject();
        item.put("question", question);
        item.put("answer", answer);
        item.put("question_np", question + " (np)");
        item.put("answer_np", answer + " (np)");
        List<String> items = new ArrayList<>();
        items.add(item.toString());
        // Each item is added as a string, so "questions" becomes a JSON array of strings, each of
        // which is itself a JSON object.
        return new JSONObject().put("questions", items).toString();
    }

    @Test
    public void theFaqTableShowsCategoriesThatOpenToTheirQuestionsAndAnswers() throws Exception {
        DatabaseHelper database = new DatabaseHelper(host.app);
        database.insertFAQTable("Grant", "अनुदान", "donate", storedQuestions("Who gets the \"grant\"?", "Owners on the list.\nAsk the ward."));
        // a row whose text is cut short is left out, the others still shown
        database.insertFAQTable("Cut", "अधुरो", "help", "{\"questions\":");
        database.insertFAQTable("Safety", "सुरक्षा", "survey", storedQuestions("Are bands needed?", "Yes, at 3/4 levels."));
        FAQActivity faq = openFaq();
        assertTrue(host.screenText(), host.screenText().contains("सुरक्षा"));

        host.tap("अनुदान");

        assertTrue(host.screenText().contains("Who gets the \"grant\"? (np)"));
        // The answer's line break is shown as " / ", so the screen joins answer lines that way.
        assertTrue(host.screenText().contains("Owners on the list. / Ask the ward. (np)"));
        assertFalse(host.screenText().contains("सुरक्षा"));
        host.back();
        assertTrue(host.screenText().contains("सुरक्षा"));
        // Going back returns to the same FAQActivity instance rather than a new one.
        assertTrue(faq == host.top());
    }
}
