/*
 * Shows and edits the two workout settings, difficulty and rest length, and offers an in-app
 * review. Current values are read from the host HomeActivity's preferences into the fields and
 * shown through updateLabels. Each picker dialog writes the chosen value to both preferences and
 * the field, then refreshes the labels. "Mode" and "RestTime" are the keys HomeFragment and
 * PlayFragment read when a workout starts.
 */
package com.torvavel.exercises.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvavel.exercises.HomeActivity;
import com.torvavel.exercises.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class SettingFragment extends Fragment {


    /**
     * Field defaults equal the preference defaults used below, so the labels read easy and 30
     * seconds before anything is saved.
     */
    int difficulty = 0; // exercise workout difficulty 0 - Easy /1- Medium /2 - Hard
    int restSeconds = 30; // rest time in seconds

    TextView workoutLabel;
    TextView restLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);


        if (isAdded()) {
            // Same keys and defaults as the reads in HomeFragment and PlayFragment, so all three
            // agree when nothing is stored.
            difficulty = ((HomeActivity) getActivity()).preferences.getInt("Mode", 0);
            restSeconds = ((HomeActivity) getActivity()).preferences.getInt("RestTime", 30);
        }

        workoutLabel = view.findViewById(R.id.tv_cur_workout);
        restLabel = view.findViewById(R.id.tv_cur_resttime);


        // Must run after both labels are found, since updateLabels writes into them.
        updateLabels();


        view.findViewById(R.id.id_workout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAdded()) {


                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alertDialog.setTitle(R.string.sel_work_dif);

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
                    // Order matters: each choice's row index is stored directly as the mode, so
                    // easy is 0, medium 1 and hard 2.
                    arrayAdapter.add(getString(R.string.easy));
                    arrayAdapter.add(getString(R.string.medium));
                    arrayAdapter.add(getString(R.string.hard));


                    // Cancel only dismisses; preferences and fields stay as they were.
                    alertDialog.setNegativeButton(R.string.cancal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // setAdapter makes each row a choice; tapping one calls the listener with its
                    // index and closes the dialog.
                    alertDialog.setAdapter(arrayAdapter,

                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isAdded()) {


                                        SharedPreferences prefs = ((HomeActivity) getActivity()).preferences;
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // which is 0, 1 or 2 here, matching the three rows added
                                        // above.
                                        editor.putInt("Mode", which);
                                        difficulty = which;
                                        // apply saves asynchronously. The field is already
                                        // updated, so the label does not wait on the write.
                                        editor.apply();
                                        updateLabels();
                                    }
                                }
                            });
                    alertDialog.show();

                }
            }
        });


        view.findViewById(R.id.id_resttime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
                    alertDialog.setTitle(R.string.sel_rest_time);

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
                    // The row labels are built from the same numbers the switch below stores, row
                    // by row.
                    arrayAdapter.add("10 " + getString(R.string.seconds));
                    arrayAdapter.add("20 " + getString(R.string.seconds));
                    arrayAdapter.add("30 " + getString(R.string.seconds));
                    arrayAdapter.add("60 " + getString(R.string.seconds));
                    arrayAdapter.add("90 " + getString(R.string.seconds));
                    arrayAdapter.add("120 " + getString(R.string.seconds));

                    alertDialog.setNegativeButton(R.string.cancal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setAdapter(arrayAdapter,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads preferences through the host, which must be
                                    // HomeActivity for this cast to hold.
                                    SharedPreferences prefs = ((HomeActivity) getActivity()).preferences;
                                    SharedPreferences.Editor editor = prefs.edit();

                                    // Maps row index to seconds: row 3, "60 seconds", stores 60
                                    // under "RestTime" and in restSeconds.
                                    switch (which) {
                                        case 0:
                                            editor.putInt("RestTime", 10);
                                            restSeconds = 10;
                                            break;
                                        case 1:
                                            editor.putInt("RestTime", 20);
                                            restSeconds = 20;
                                            break;
                                        case 2:
                                            editor.putInt("RestTime", 30);
                                            restSeconds = 30;
                                            break;
                                        case 3:
                                            editor.putInt("RestTime", 60);
                                            restSeconds = 60;
                                            break;
                                        case 4:
                                            editor.putInt("RestTime", 90);
                                            restSeconds = 90;
                                            break;
                                        case 5:
                                            editor.putInt("RestTime", 120);
                                            restSeconds = 120;
                                            break;
                                    }

                                    // The labels read the fields, not preferences, so refreshing
                                    // before apply still shows the new choice.
                                    updateLabels();


                                    editor.apply();

                                }
                            });
                    alertDialog.show();
                }
            }
        });

        // Uses the Play in-app review API: first a request task, then a launch with the ReviewInfo
        // that the request returns.
        view.findViewById(R.id.id_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {

                    ReviewManager reviewManager = ReviewManagerFactory.create(getActivity());
                    // The review is launched only when isSuccessful() is true on the request task. Otherwise
                    // nothing is shown, and the launch result is not used.
                    reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            ReviewInfo reviewInfo = task.getResult();
                            reviewManager.launchReviewFlow(getActivity(), reviewInfo).addOnCompleteListener(theTask -> {
                            });
                        }
                    });
                }
            }
        });


        return view;
    }


    /**
     * Any difficulty other than 0 or 1 is shown as hard. The rest label is the number of seconds
     * followed by the localized word, as in "30 seconds" for the default.
     */
    public void updateLabels() {
        // showing current selected work level
        if (difficulty == 0)
            workoutLabel.setText(getString(R.string.easy));
        else if (difficulty == 1)
            workoutLabel.setText(getString(R.string.medium));
        else
            workoutLabel.setText(getString(R.string.hard));

        // showing current selected rest time seconds
        restLabel.setText(restSeconds + " " + getString(R.string.seconds));

    }
}
