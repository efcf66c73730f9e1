/*
 * Loads the question list, the four option lists and the answer list for the category index passed
 * as "position1", shows them one at a time and counts each tap as right or wrong. A CountDownTimer
 * of "time" minutes runs alongside. Both answering the last question (through showQuestion) and
 * running out of time go through showResult. showResult cancels the timer, starts Result with the
 * two counts and the total, and finishes this screen. Every list is read at currentQuestion after
 * checking only questions.size().
 */
package com.mellanix.hindigeneralknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The timed exam: one question at a time, counting right and wrong answers, until every question
 * is answered or the time runs out. Then it starts Result.
 */
public class DispalyQuestion extends AppCompatActivity implements View.OnClickListener {
    QuestionDatabase database;
    TextView timeView;
    TextView questionView;
    TextView[] optionViews;
    ArrayList<String> questions;
    ArrayList<String> optionATexts;
    ArrayList<String> optionBTexts;
    ArrayList<String> optionCTexts;
    ArrayList<String> optionDTexts;
    ArrayList<String> answers;
    int currentQuestion;
    int rightCount;
    int wrongCount;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispaly_question);
        Bundle extras = getIntent().getExtras();
        // getExtras is null for an intent with no extras, so this screen must be started with the
        // name, position1 and time extras.
        setTitle(extras.getString("name"));
        int position = extras.getInt("position1");
        database = new QuestionDatabase(this);
        // Same order as ViewPager1: loadOptionB keeps the table chosen by the call before it.
        questions = database.loadQuestions(position);
        optionATexts = database.loadOptionA(position);
        optionBTexts = database.loadOptionB(position);
        optionCTexts = database.loadOptionC(position);
        optionDTexts = database.loadOptionD(position);
        answers = database.loadAnswers(position);
        timeView = findViewById(R.id.timeLeft);
        questionView = findViewById(R.id.question);
        optionViews = new TextView[]{findViewById(R.id.optionA), findViewById(R.id.optionB),
                findViewById(R.id.optionC), findViewById(R.id.optionD)};
        for (TextView optionView : optionViews) {
            optionView.setOnClickListener(this);
        }
        // Minutes are turned into milliseconds as a long, with one tick a second; for example, a
        // time of 1 gives 60000 ms.
        timer = new CountDownTimer(extras.getInt("time") * 60000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                // Shows minutes and seconds left. For example, 59500 ms gives 59500/60000 = 0 and
                // 59500/1000 % 60 = 59, so it shows 0:59.
                timeView.setText(String.format("%d:%02d", millisLeft / 60000, millisLeft / 1000 % 60));
            }

            @Override
            public void onFinish() {
                // Running out of time reports the counts so far, and unanswered questions count as
                // neither right nor wrong.
                showResult();
            }
        }.start();
        // With an empty question list, this goes straight to the result.
        showQuestion();
    }

    void showQuestion() {
        // After the last tap, currentQuestion equals the size; with 3 questions, the third tap
        // makes it 3.
        if (currentQuestion >= questions.size()) {
            showResult();
            return;
        }
        questionView.setText("Q." + questions.get(currentQuestion));
        optionViews[0].setText("A)" + optionATexts.get(currentQuestion));
        optionViews[1].setText("B)" + optionBTexts.get(currentQuestion));
        optionViews[2].setText("C)" + optionCTexts.get(currentQuestion));
        optionViews[3].setText("D)" + optionDTexts.get(currentQuestion));
    }

    @Override
    public void onClick(View view) {
        // Each option's tag in the layout is its answer letter, A to D.
        if (view.getTag().equals(answers.get(currentQuestion))) {
            rightCount++;
        } else {
            wrongCount++;
        }
        currentQuestion++;
        showQuestion();
    }

    void showResult() {
        // Cancelling first stops the timer's onFinish from calling showResult a second time after
        // the last answer has already ended the exam.
        timer.cancel();
        Intent intent = new Intent(this, Result.class);
        intent.putExtra("right", rightCount);
        intent.putExtra("wrong", wrongCount);
        // The total is all questions, so after a timeout right plus wrong can be below it: for
        // example, 1 right, 0 wrong, total 3.
        intent.putExtra("totalquestions", questions.size());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the exam early stops the clock, so no result opens later.
        timer.cancel();
        super.onDestroy();
    }
}
