/*
 * Runs a workout, showing one exercise at a time from the list passed in its arguments, with a
 * rest countdown between exercises. The done button drives the flow, and its text doubles as
 * state: it reads skip while resting and done while an exercise is shown. A tap ends a rest and
 * moves on, leaves the screen after a warm-up entry, starts a rest, or opens WellDoneFragment
 * after the last exercise. timerRunnable and the handler share restRemaining, and the countdown is
 * cancelled whenever a new exercise is shown.
 */
package com.torvavel.exercises.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvavel.exercises.HomeActivity;
import com.torvavel.exercises.Pojo.Exercise;
import com.torvavel.exercises.R;

import java.util.ArrayList;

public class PlayFragment extends Fragment {


    ImageView exerciseImage;
    ImageView stepImage;

    TextView titleView;
    TextView doneButton;
    TextView timerView;
    RelativeLayout restLayout;

    // List of exercise to show
    ArrayList<Exercise> exercises = new ArrayList<>();

    // Current exercise to show
    Exercise currentExercise;

    /**
     * Index into exercises of the entry on screen. It is set from the "position" argument and
     * advanced by one when a rest ends.
     */
    int position = 0;
    int restRemaining = 0;

    // handler for countdown timer
    final Handler handler = new Handler();
    Runnable timerRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_play, container, false);

        // getting UI views
        exerciseImage = view.findViewById(R.id.iv_exe);
        titleView = view.findViewById(R.id.tv_title);
        doneButton = view.findViewById(R.id.tv_done);
        stepImage = view.findViewById(R.id.iv_step);
        timerView = view.findViewById(R.id.tv_time);
        restLayout = view.findViewById(R.id.rl_rest);


        //getting selected exercise level and the position of the starting.
        exercises = (ArrayList<Exercise>) getArguments().getSerializable("data");
        // The list and start index come from the caller's Bundle, under the same keys that
        // HomeFragment and ExerciseListFragment write.
        position = getArguments().getInt("position");


        //Runable for rest countdown timer
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Worked run with a 30-second rest: the first call shows 30, the next shows 29 a
                // second later, and so on down to 1. The call after that, 30 seconds in, finds 0
                // and taps done, which moves to the next exercise.
                if (restRemaining == 0)
                    doneButton.performClick();
                else {
                    // The text check stops the countdown once the button no longer reads skip, as
                    // happens after showExercise.
                    if (isAdded() && doneButton.getText().toString().equalsIgnoreCase(getString(R.string.skip))) {
                        timerView.setText("" + restRemaining);
                        restRemaining--;
                        handler.postDelayed(this, 1000);
                    }
                }

            }
        };


        showExercise();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && doneButton.getText().toString().equalsIgnoreCase(getString(R.string.skip))) {   // if rest is running
                    position++;
                    showExercise();
                } else if (currentExercise.getCount() == 0) { // Warm up exercise is just an image if it is done switch back to previous screen
                    if (isAdded()) {
                        getActivity().onBackPressed();
                    }
                } else {
                    // With five exercises, positions 0 to 3 lead to a rest and position 4 leads to
                    // WellDoneFragment.
                    if (position < exercises.size() - 1) { //if not last exercise
                        showRest();
                    } else {  // last exercise is done
                        if (isAdded()) {
                            WellDoneFragment wellDoneFragment = new WellDoneFragment();
                            ((HomeActivity) getActivity()).showFragment(wellDoneFragment);
                        }


                    }
                }
            }
        });


        return view;
    }


    public void showRest() {
        if (isAdded()) {
            // The rest length comes from the "RestTime" preference written by SettingFragment, or
            // 30 seconds when none is saved.
            restRemaining = ((HomeActivity) getActivity()).preferences.getInt("RestTime", 30);
            restLayout.setVisibility(View.VISIBLE);
            doneButton.setText(getString(R.string.skip));
            titleView.setText(R.string.take_a_rest);
            // post rather than postDelayed, so the first number appears at once.
            handler.post(timerRunnable);

        }
    }

    public void showExercise() {
        try {
            // Clears any pending countdown tick, so a skipped rest does not keep ticking into the
            // next exercise.
            handler.removeCallbacks(timerRunnable);
        } catch (Exception e) {

        }

        // Resetting the text to done also makes both the timer and the button treat the rest as
        // over.
        if (isAdded())
            doneButton.setText(getString(R.string.done));

        restLayout.setVisibility(View.GONE);

        currentExercise = exercises.get(position);

        exerciseImage.setImageResource(currentExercise.getAnimation());


        if (currentExercise.getCount() == 0) {// warm up exercise don't have step repeat number
            stepImage.setVisibility(View.GONE);
            titleView.setText(currentExercise.getTitle());

        } else {
            if (isAdded()) {
                titleView.setText(getString(R.string.perform) + " " + currentExercise.getCount() + " " + currentExercise.getTitle());
            }


            // select corresponding step image to position
            switch (position) {
                case 0:
                    stepImage.setImageResource(R.drawable.step_1);
                    break;
                case 1:
                    stepImage.setImageResource(R.drawable.step_2);
                    break;
                case 2:
                    stepImage.setImageResource(R.drawable.step_3);
                    break;
                case 3:
                    stepImage.setImageResource(R.drawable.step_4);
                    break;
                case 4:
                    stepImage.setImageResource(R.drawable.step_5);
                    break;
                case 5:
                    stepImage.setImageResource(R.drawable.step_6);
                    break;
                case 6:
                    stepImage.setImageResource(R.drawable.step_7);
                    break;
                case 7:
                    stepImage.setImageResource(R.drawable.step_8);
                    break;
                case 8:
                    stepImage.setImageResource(R.drawable.step_9);
                    break;
                case 9:
                    stepImage.setImageResource(R.drawable.step_10);
                    break;
            }
        }


        // the animation for the exercise image
        final AnimationDrawable animation = (AnimationDrawable) exerciseImage.getDrawable();


        // Start animation after it show
        exerciseImage.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });


    }
}
