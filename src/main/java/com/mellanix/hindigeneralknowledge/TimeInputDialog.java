/*
 * Asks how many minutes the exam in the selected category should last and, when the value is
 * valid, starts DispalyQuestion with the same extras as ExamStartDialog's "no" path. Empty or
 * out-of-range input shows a toast and opens a fresh TimeInputDialog, so the user is asked again
 * until a value from 1 to 120 is entered.
 */
package com.mellanix.hindigeneralknowledge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

public class TimeInputDialog extends AppCompatDialogFragment {
    EditText timeInput;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        // The field is kept so the ok handler can read the entered text after the dialog has been
        // built.
        timeInput = dialogView.findViewById(R.id.time);
        dialogBuilder.setView(dialogView)
                .setTitle("इस विभाग मे " + MainActivity.questionCount + " प्रश्न है")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int time;
                        String subHead = MainActivity.selectedCategory;
                        int position = MainActivity.selectedIndex;
                        String timeText = timeInput.getText().toString();
                        try {
                            // The raw text is checked, so input made only of spaces is not treated
                            // as empty; it then fails to parse and becomes 0 below.
                            if(timeInput.getText().toString().equals("")) {
                                Toast.makeText(getContext(), "कृपया टाइम सेट करें", Toast.LENGTH_SHORT).show();
                                // The retry is a new fragment because pressing ok dismisses this
                                // one.
                                TimeInputDialog timeInputDialog = new TimeInputDialog();
                                timeInputDialog.show(getFragmentManager(), "Example dialog");
                            }
                            else {
                                // A number too large for an int is out of range too, so it
                                // takes the branch below.
                                try {
                                    time = Integer.parseInt(timeText);
                                } catch (NumberFormatException e) {
                                    // Text that does not parse becomes 0, which the range check
                                    // below rejects. For example, "abc" and "-5" both reopen the
                                    // prompt, while "45" passes.
                                    time = 0;
                                }
                                // The range includes both ends, so 1 and 120 start the exam and
                                // 121 reopens the prompt.
                                if (time <= 0 || time > 120) {
                                    Toast.makeText(getContext(), "कृपया टाइम १ से १२० मिनट के बिच मेही एंटर करें ", Toast.LENGTH_SHORT).show();
                                    TimeInputDialog timeInputDialog = new TimeInputDialog();
                                    timeInputDialog.show(getFragmentManager(), "Example dialog");

                                } else {
                                    Intent intent = new Intent(getContext(), DispalyQuestion.class);
                                    // These extras carry the static category index and name plus
                                    // the parsed minutes.
                                    intent.putExtra("position1", position);
                                    intent.putExtra("name", subHead);
                                    intent.putExtra("time", time);
                                    startActivity(intent);
                                }
                            }
                        }
                        catch (Exception e){}

                    }
                });
        return dialogBuilder.create();
    }
    }
