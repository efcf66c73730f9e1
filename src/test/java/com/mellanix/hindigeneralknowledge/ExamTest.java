/*
 * Drives the app from a category tap to the Result screen, using Robolectric's main looper and its
 * record of started activities. Every test begins with list item 13 tapped, which shows the start
 * dialog. The start dialog and the time dialog are both found by the fragment tag "Example
 * dialog". The exam tests build DispalyQuestion directly with the extras MainActivity passes, and
 * the last test builds Result directly.
 */
package com.mellanix.hindigeneralknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * From a tap on a category to the result. The last category (list position 13) holds 3
 * questions, answered A, B, C.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    MainActivity main;

    @Before
    public void launchAndTapLastCategory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView listView = main.findViewById(R.id.listview);
        listView.performItemClick(null, 13, 13);
        idle();
    }

    /**
     * Runs every task due on the main looper without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog shownDialog() {
        // Fetches the framework AlertDialog held by whichever DialogFragment currently has the
        // shared tag.
        return (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Example dialog")).getDialog();
    }

    void click(AlertDialog dialog, int button) {
        // Idling after the click lets dismissals, toasts and a replacement dialog settle before
        // the next check.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void tappingACategoryOpensTheStartDialogWithItsCount() {
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Example dialog") instanceof ExamStartDialog);
        // questionCount is static on MainActivity and holds the tapped category's question count.
        assertEquals(3, MainActivity.questionCount);
    }

    @Test
    public void noTimeStartsTheExamAtHalfAMinuteAQuestion() {
        // The negative button starts without asking for a time, and for this 3-question category
        // the exam gets 1 minute.
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);

        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(DispalyQuestion.class.getName(), exam.getComponent().getClassName());
        assertEquals(13, exam.getIntExtra("position1", -1));
        assertEquals(MainActivity.categoryTitles[13], exam.getStringExtra("name"));
        assertEquals(1, exam.getIntExtra("time", -1));
    }

    @Test
    public void timeDialogReopensOnAMissingOrOutOfRangeTimeAndStartsOnAValidOne() {
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        // Each of these inputs is rejected: an empty field, 0 and 121. The value 120 is accepted
        // below.
        for (String time : new String[]{"", "0", "121"}) {
            TimeInputDialog timeDialog = (TimeInputDialog) main.getSupportFragmentManager().findFragmentByTag("Example dialog");
            // The time dialog's title includes the question count, 3.
            assertTrue(shadowOf(shownDialog()).getTitle().toString().contains(" 3 "));
            // The toast counter is reset so that each round counts only its own toast.
            ShadowToast.reset();
            ((EditText) shownDialog().findViewById(R.id.time)).setText(time);
            click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
            assertEquals(1, ShadowToast.shownToastCount());
            // A rejected time reopens the dialog as a new fragment instead of keeping the old one.
            assertNotSame(timeDialog, main.getSupportFragmentManager().findFragmentByTag("Example dialog"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        ((EditText) shownDialog().findViewById(R.id.time)).setText("120");
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(DispalyQuestion.class.getName(), exam.getComponent().getClassName());
        assertEquals(120, exam.getIntExtra("time", -1));
        assertEquals(13, exam.getIntExtra("position1", -1));
    }

    DispalyQuestion startExam() {
        Intent intent = new Intent(main, DispalyQuestion.class)
                .putExtra("position1", 13).putExtra("name", MainActivity.categoryTitles[13]).putExtra("time", 1);
        return Robolectric.buildActivity(DispalyQuestion.class, intent).setup().get();
    }

    /**
     * Also checks that the exam screen finished after starting Result.
     */
    static void assertResult(DispalyQuestion exam, int right, int wrong) {
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertEquals(right, result.getIntExtra("right", -1));
        assertEquals(wrong, result.getIntExtra("wrong", -1));
        assertEquals(3, result.getIntExtra("totalquestions", -1));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void answeringEveryQuestionEndsInTheResult() {
        DispalyQuestion exam = startExam();
        assertEquals(MainActivity.categoryTitles[13], exam.getTitle().toString());
        assertEquals("Q.12 + 2 = ?", ((TextView) exam.findViewById(R.id.question)).getText().toString());

        // Answers are A, B and C. Tapping A is right, tapping A again is wrong, and tapping C is
        // right, which gives 2 right and 1 wrong.
        exam.findViewById(R.id.optionA).performClick();
        assertEquals("Q.13 + 3 = ?", ((TextView) exam.findViewById(R.id.question)).getText().toString());
        exam.findViewById(R.id.optionA).performClick();
        // No result opens before the last answer.
        assertNull(shadowOf(exam).getNextStartedActivity());
        exam.findViewById(R.id.optionC).performClick();

        assertResult(exam, 2, 1);
    }

    @Test
    public void runningOutOfTimeEndsInTheResult() {
        DispalyQuestion exam = startExam();
        exam.findViewById(R.id.optionA).performClick();
        // At 59 seconds of the 60 the exam is still open. Two more seconds pass the end, and
        // onFinish reports the single answer given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(exam.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertResult(exam, 1, 0);
    }

    @Test
    public void resultShowsTheScoreAndLeadsToTheMainScreen() {
        Intent intent = new Intent(main, Result.class).putExtra("right", 2).putExtra("wrong", 1).putExtra("totalquestions", 3);
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        // button7 shows the right count.
        assertEquals("2", ((Button) result.findViewById(R.id.button7)).getText().toString());

        // Both button6 and the back key start MainActivity, and back also finishes Result.
        result.findViewById(R.id.button6).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
