/*
 * Builds one ViewPager page per question from six parallel lists, all indexed by page position,
 * and lets the user tap an option to check it. Each page turns its answer letter into a number
 * from 1 to 4 and captures it in its listeners. A tap compares that number with the tapped
 * option's number and colours the tapped view green or red. The view fields and selectedAnswer are
 * overwritten by each page built or tapped, so they only hold the latest one.
 */
package com.mellanix.hindigeneralknowledge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class QuestionPagerAdapter extends PagerAdapter  {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> questions;
    ArrayList<String> optionATexts;
    ArrayList<String> optionBTexts;
    ArrayList<String> optionCTexts;
    ArrayList<String> optionDTexts;
    ArrayList<String> answers;
    TextView questionView;
    TextView optionAView;
    TextView optionBView;
    TextView optionCView;
    TextView optionDView;
    int answerIndex;
    int correctAnswer;
    int selectedAnswer;

    public QuestionPagerAdapter(Context context, ArrayList<String> questions, ArrayList<String> optionATexts, ArrayList<String> optionBTexts, ArrayList<String> optionCTexts, ArrayList<String> optionDTexts, ArrayList<String> answers) {
        this.context = context;
        this.questions = questions;
        this.optionATexts = optionATexts;
        this.optionBTexts = optionBTexts;
        this.optionCTexts = optionCTexts;
        this.optionDTexts = optionDTexts;
        this.answers = answers;
    }
    @Override
    public void destroyItem( ViewGroup container,  int position,  Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // The count comes from questions alone, so each other list must have at least this many
        // entries, or get() throws IndexOutOfBoundsException when the page is built.
        return questions.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        inflater = (LayoutInflater) view.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without being attached and is added to the pager at the end, so the
        // returned view is the same object that isViewFromObject compares.
        View itemView = inflater.inflate(R.layout.question_item_list, (ViewGroup) view, false);
        questionView = itemView.findViewById(R.id.textView);
        optionAView = itemView.findViewById(R.id.textView2);
        optionBView = itemView.findViewById(R.id.textView3);
        optionCView = itemView.findViewById(R.id.textView4);
        optionDView = itemView.findViewById(R.id.textView5);
        questionView.setText("Q."+questions.get(position));
        optionAView.setText("A)"+optionATexts.get(position));
        optionBView.setText("B)"+optionBTexts.get(position));
        optionCView.setText("C)"+optionCTexts.get(position));
        optionDView.setText("D)"+optionDTexts.get(position));
        String answerLetter = answers.get(position);
        // An answer outside "A" to "D" leaves answerIndex at the value from the previously built
        // page, or 0 on the first page, and 0 matches no option.
        if(answerLetter.equals("A")){answerIndex = 1;}
        else if(answerLetter.equals("B")){answerIndex = 2;}
        else if(answerLetter.equals("C")){answerIndex = 3;}
        else if(answerLetter.equals("D")){answerIndex = 4;}
        // A final copy is taken for each page because the answerIndex field changes when the pager
        // builds a neighbouring page ahead of time.
        final int correctAnswer = answerIndex;
          optionAView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Toast.makeText(context, correctAnswer+"", Toast.LENGTH_LONG).show();
                  selectedAnswer = 1;
                    if (selectedAnswer ==  correctAnswer){
                        // Option A uses the framework's GREEN and RED, while options B to D use
                        // the hex colours below.
                        view.setBackgroundColor(Color.GREEN);
                    }
                    else {
                        view.setBackgroundColor(Color.RED);
                    }
              }
          });
          optionBView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  selectedAnswer = 2;
                  if (selectedAnswer == correctAnswer) {
                      // The colour stays on the view, and tapping another option colours that one
                      // too without clearing the first.
                      view.setBackgroundColor(Color.parseColor("#60d14a"));
                  } else {
                      view.setBackgroundColor(Color.parseColor("#FFED0C35"));

                  }
              }
          });

          optionCView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  selectedAnswer = 3;
                  if (selectedAnswer == correctAnswer) {
                      view.setBackgroundColor(Color.parseColor("#60d14a"));
                  } else {
                      view.setBackgroundColor(Color.parseColor("#FFED0C35"));

                  }
              }
          });

          optionDView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  selectedAnswer = 4;
                  if (selectedAnswer == correctAnswer) {
                      view.setBackgroundColor(Color.parseColor("#60d14a"));
                  } else {
                      view.setBackgroundColor(Color.parseColor("#FFED0C35"));

                  }
              }
          });

        ((ViewPager) view).addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its object only when they are the same instance, because instantiateItem
        // returns the view itself.
        return view == object;
    }
}
