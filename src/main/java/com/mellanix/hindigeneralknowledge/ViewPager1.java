/*
 * Shows the questions of one category as swipeable pages. The category position from the launching
 * intent selects rows through QuestionDatabase, and the six lists are loaded and handed to
 * QuestionPagerAdapter. A counter button shows the current page as "n/total", and a next button
 * moves forward one page and stays put on the last.
 */
package com.mellanix.hindigeneralknowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPager1 extends Activity {
    ViewPager viewPager;
    QuestionDatabase database;
    Button pageCounterButton;
    Button nextButton;
    ArrayList<String> questions;
    ArrayList<String> optionATexts;
    ArrayList<String> optionBTexts;
    ArrayList<String> optionCTexts;
    ArrayList<String> optionDTexts;
    ArrayList<String> answers;
    int position;
    int currentPage;
    QuestionPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.questions_list);
        viewPager = findViewById(R.id.viewpager);
        pageCounterButton = findViewById(R.id.button);
        nextButton = findViewById(R.id.button2);
        database = new QuestionDatabase(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The intent must carry extras, or extras is null here, and the key read is "position",
        // with a missing key giving 0.
        position = extras.getInt("position");
        questions = database.loadQuestions(position);
        optionATexts = database.loadOptionA(position);
        // loadOptionB must come after another load with the same position, because for positions
        // 10 to 13 it reuses the table that call stored.
        optionBTexts = database.loadOptionB(position);
        optionCTexts = database.loadOptionC(position);
        optionDTexts = database.loadOptionD(position);
        answers = database.loadAnswers(position);
        adapter = new QuestionPagerAdapter(this, questions, optionATexts, optionBTexts, optionCTexts, optionDTexts, answers);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // currentPage starts at 0, so this reads "1/N" with N as the question count, e.g. "1/25".
        // Each page change sets it again.
        pageCounterButton.setText(currentPage +1+"/"+questions.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                currentPage = page;
                pageCounterButton.setText(currentPage +1+"/"+questions.size());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                         // For example, with 25 pages and page 24 shown, nextPage is 25, which
                         // equals the count and is stepped back to 24, so the last page stays.
                         int nextPage = viewPager.getCurrentItem() + 1;
                        if(nextPage >= viewPager.getAdapter().getCount()) {nextPage = nextPage-1;}
                     viewPager.setCurrentItem(nextPage);
                     }
                 });
        }
    }
