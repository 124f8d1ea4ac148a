/*
 * Opens the FAQ from Home and checks its five question and answer rows against string resources,
 * then taps Feedback with and without an app that accepts a mailto SENDTO intent. With such an app
 * registered the tap starts an activity; without one nothing starts and a toast shows
 * no_apps_found.
 */
package com.talriria.cynorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriria.cynorio.activity.NewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The FAQ lists five questions with answers; Feedback mails, or toasts without a mail app. */
@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest extends AppRun {
    private final Context context = RuntimeEnvironment.getApplication();

    private NewActivity openFaq() {
        NewActivity activity = launch(false);
        click(R.id.faqs);
        return activity;
    }

    @Test
    public void listsFiveQuestionsAndMailsFeedback() {
        // Registers a compose activity with a DEFAULT-category SENDTO filter for the mailto
        // scheme, so the feedback intent resolves to it.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, filter);
        NewActivity activity = openFaq();

        RecyclerView list = activity.findViewById(R.id.faq_list);
        assertEquals(5, list.getAdapter().getItemCount());
        int[] questions = {R.string.faq_one_q, R.string.faq_two_q, R.string.faq_three_q, R.string.faq_four_q, R.string.faq_five_q};
        int[] answers = {R.string.faq_one_a, R.string.faq_two_a, R.string.faq_three_a, R.string.faq_four_a, R.string.faq_five_a};
        // Rows are compared in order, row i against the i-th question and answer resource, so
        // reordering either array or the list breaks the test.
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(context.getString(questions[i]), ((TextView) row.itemView.findViewById(R.id.faq_question)).getText().toString());
            assertEquals(context.getString(answers[i]), ((TextView) row.itemView.findViewById(R.id.faq_answer)).getText().toString());
        }

        activity.findViewById(R.id.feedback).performClick();
        // Only the action and the mailto scheme of the started intent are checked, not its
        // recipient or subject.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());
    }

    @Test
    public void feedbackWithoutMailAppToasts() {
        NewActivity activity = openFaq();
        activity.findViewById(R.id.feedback).performClick();
        // No mail activity is registered in this test, so Feedback starts nothing and only toasts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(context.getString(R.string.no_apps_found), ShadowToast.getTextOfLatestToast());
    }
}
