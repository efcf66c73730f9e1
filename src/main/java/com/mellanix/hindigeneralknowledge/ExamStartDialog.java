/*
 * Asks whether the exam should run on a time the user sets, for the category whose index, name and
 * question count sit in static fields of MainActivity. The "no" button starts DispalyQuestion at
 * once with a time of half the question count. The "yes" button opens TimeInputDialog, which asks
 * for the minutes itself.
 */
package com.mellanix.hindigeneralknowledge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

public class ExamStartDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_layout1, null);
        dialogBuilder.setView(dialogView)
                .setTitle("क्या आपको टाइम सेट कर के परीक्षा देनी है ?")
                .setNegativeButton("नही ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int totalQuestions = MainActivity.questionCount;
                        // Integer division rounds down, so 25 questions give 12 and a single
                        // question gives 0.
                        int time = totalQuestions/2;
                        int position = MainActivity.selectedIndex;
                        String subHead = MainActivity.selectedCategory;
                        Intent intent = new Intent(getContext(), DispalyQuestion.class);
                        // These three extra keys match the ones TimeInputDialog sends, so
                        // DispalyQuestion gets the same extras on both paths.
                        intent.putExtra("position1", position);
                        intent.putExtra("name", subHead);
                        intent.putExtra("time", time);
                        startActivity(intent);
                    }
                })
                .setPositiveButton("हां ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showTimeInputDialog();
                    }
                });
        return dialogBuilder.create();
    }
    public void showTimeInputDialog(){
        // The time prompt is a separate fragment shown on the same fragment manager, while this
        // dialog is dismissed by its own button press.
        TimeInputDialog timeInputDialog = new TimeInputDialog();
                timeInputDialog.show(getFragmentManager(), "Example dialog");
    }
}
