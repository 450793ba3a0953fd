/*
 * Builds the home screen, shrinking the header image on wide screens. Tapping the start view
 * begins a workout from the first exercise. The saved "Mode" preference picks which
 * ExerciseRepository list is passed to PlayFragment.
 */
package com.torvavel.exercises.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torvavel.exercises.HomeActivity;
import com.torvavel.exercises.Pojo.Exercise;
import com.torvavel.exercises.Pojo.ExerciseRepository;
import com.torvavel.exercises.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();


        if (isAdded()) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Height over width in pixels; a 1080 x 1440 display gives 1.33, which is below the
            // cutoff.
            float ratio = ((float) displayMetrics.heightPixels / (float) displayMetrics.widthPixels);

            if (ratio < 1.45f) {
                View iv_header = view.findViewById(R.id.iv_header);
                ViewGroup.LayoutParams layoutParams = iv_header.getLayoutParams();
                // For that 1440-pixel-high display the header becomes 576 pixels. The params are
                // edited in place before the view's first layout, so that layout uses the new
                // height.
                layoutParams.height = (int) (displayMetrics.heightPixels / 2.5f);
            }
        }


        view.findViewById(R.id.view_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isAdded()) {
                    ((HomeActivity) getActivity()).adsEnabled = false;

                    Fragment fragment = new PlayFragment();
                    Bundle bundle = new Bundle();
                    // Defaults to 0 when no mode was saved; SettingFragment stores 0, 1 or 2 under
                    // this same key.
                    int work_level = ((HomeActivity) getActivity()).preferences.getInt("Mode", 0);


                    // Select exercise level
                    ArrayList<Exercise> exercises;
                    // 2 gives the advanced list, 1 the moderate list, and 0 or any other value the
                    // beginner list.
                    if (work_level == 2)
                        exercises = new ExerciseRepository().getAdvancedExercises(getActivity());
                    else if (work_level == 1)
                        exercises = new ExerciseRepository().getModerateExercises(getActivity());
                    else // easy as default
                        exercises = new ExerciseRepository().getBeginnerExercises(getActivity());


                    bundle.putSerializable("data", exercises);
                    // A workout started here always begins at the first entry of the chosen list.
                    bundle.putInt("position", 0);
                    fragment.setArguments(bundle);

                    ((HomeActivity) getActivity()).showFragment(fragment);


                }
            }

        });
        return view;
    }
}
