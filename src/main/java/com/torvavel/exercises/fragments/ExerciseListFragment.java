/*
 * Shows the exercise list in a two-column grid and opens PlayFragment on the exercise that was
 * tapped. The nested adapter fetches its list once from ExerciseRepository when it is built. It
 * binds each entry's image and title into a row view holder. On a tap it hands the full list and
 * the tapped index to PlayFragment through a Bundle, so play starts at that entry and can go on
 * through the ones after it.
 */
package com.torvavel.exercises.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.exercises.HomeActivity;
import com.torvavel.exercises.Pojo.Exercise;
import com.torvavel.exercises.Pojo.ExerciseRepository;
import com.torvavel.exercises.R;

import java.util.ArrayList;

public class ExerciseListFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.rv_exe);


        // Tells the RecyclerView that changes to the adapter's content do not change its own size,
        // so it need not relayout itself when items change.
        recyclerView.setHasFixedSize(true);

        // Two spans, so items fill rows left to right: indexes 0 and 1 on the first row, 2 and 3
        // on the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);

        ExerciseAdapter exerciseAdapter = new ExerciseAdapter();

        recyclerView.setAdapter(exerciseAdapter);
        return view;
    }


    public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {

        private ArrayList<Exercise> exercises;

        public ExerciseAdapter() {
            // The list is loaded once per adapter. getActivity() is called while onCreateView
            // runs, when the fragment has a host.
            exercises = new ExerciseRepository().getEmptyExercises(getActivity());
        }


        @Override
        public int getItemCount() {
            return exercises.size();
        }

        @Override
        public void onBindViewHolder(ExerciseViewHolder holder, final int position) {
            final Exercise exercise = exercises.get(position);

            holder.icon.setImageResource(exercise.getImage());
            holder.title.setText(exercise.getTitle());

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new PlayFragment();
                    Bundle bundle = new Bundle();
                    // Passes the whole list under "data" and the tapped index under "position",
                    // the two keys PlayFragment reads back in its onCreateView.
                    bundle.putSerializable("data", exercises);
                    bundle.putInt("position", position);
                    fragment.setArguments(bundle);

                    // The cast requires the host activity to be HomeActivity. When isAdded() is false,
                    // the tap does nothing.
                    if (isAdded()) {
                        ((HomeActivity) getActivity()).showFragment(fragment);
                    }
                }


            });
        }

        @Override
        public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_exercise_row, parent, false);
            return new ExerciseViewHolder(view);
        }


        public class ExerciseViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView icon;
            public View container;


            public ExerciseViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.exe_title);
                icon = itemView.findViewById(R.id.exe_iv);
                // container is the whole row, so a tap anywhere in the cell triggers the click
                // listener set in onBindViewHolder.
                container = itemView;
            }
        }
    }
}
