/*
 * Builds fixed workout lists for three difficulty levels plus a zeroed template, each as a fresh
 * list of ten Exercise objects. Every list holds the same exercises in the same order: ids 0 to 9
 * equal to their positions, the same localized name from string resources and the same two image
 * resources. Only the third constructor argument changes between levels. Each call builds a new
 * list of new objects, so a caller can change what it gets without affecting any other call.
 */
package com.torvavel.exercises.Pojo;

import android.content.Context;

import com.torvavel.exercises.R;

import java.util.ArrayList;

/**
 * Holds no state, so any instance returns the same lists.
 */
public class ExerciseRepository {
    /**
     * Beginner values for the third argument range from 10 to 40; for example, basic crunch gets
     * 20 and jumping jacks 40.
     */
    public ArrayList<Exercise> getBeginnerExercises(Context context) {
        // Keep ids, order and images identical across all four methods so that index i names the
        // same exercise at every level.
        ArrayList<Exercise> exercises = new ArrayList<>();
        // Names are looked up through the Context when the method runs, so a list keeps the
        // language that was active when it was built.
        exercises.add(new Exercise(0, context.getString(R.string.basic_crunch), 20, R.drawable.crunch, R.mipmap.crunch_1));
        exercises.add(new Exercise(1, context.getString(R.string.push_up), 10, R.drawable.pushup, R.mipmap.pushup_1));
        exercises.add(new Exercise(2, context.getString(R.string.leg_up), 30, R.drawable.crunch_leg_up, R.mipmap.crunchlegup_1));
        exercises.add(new Exercise(3, context.getString(R.string.jumping_jacks), 40, R.drawable.jumpingjack, R.mipmap.jumpingjack_1));
        exercises.add(new Exercise(4, context.getString(R.string.squat), 10, R.drawable.squats, R.mipmap.squats_1));
        exercises.add(new Exercise(5, context.getString(R.string.high_knees), 40, R.drawable.highknees, R.mipmap.highknees_1));
        exercises.add(new Exercise(6, context.getString(R.string.lung), 10, R.drawable.lunge, R.mipmap.lunge_1));
        exercises.add(new Exercise(7, context.getString(R.string.bench_dip), 10, R.drawable.bench_dips, R.mipmap.benchdips_1));
        exercises.add(new Exercise(8, context.getString(R.string.bicycle_crunch), 10, R.drawable.crunch_cycle, R.mipmap.crunchcycle_1));
        exercises.add(new Exercise(9, context.getString(R.string.plank_with_leg_lift), 20, R.drawable.plank, R.mipmap.plank_1));
        return exercises;
    }

    /**
     * Moderate mostly doubles the beginner value (crunch 20 to 40, push-up 10 to 20), but plank
     * with leg lift only rises from 20 to 30.
     */
    public ArrayList<Exercise> getModerateExercises(Context context) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        exercises.add(new Exercise(0, context.getString(R.string.basic_crunch), 40, R.drawable.crunch, R.mipmap.crunch_1));
        exercises.add(new Exercise(1, context.getString(R.string.push_up), 20, R.drawable.pushup, R.mipmap.pushup_1));
        exercises.add(new Exercise(2, context.getString(R.string.leg_up), 60, R.drawable.crunch_leg_up, R.mipmap.crunchlegup_1));
        exercises.add(new Exercise(3, context.getString(R.string.jumping_jacks), 80, R.drawable.jumpingjack, R.mipmap.jumpingjack_1));
        exercises.add(new Exercise(4, context.getString(R.string.squat), 20, R.drawable.squats, R.mipmap.squats_1));
        exercises.add(new Exercise(5, context.getString(R.string.high_knees), 60, R.drawable.highknees, R.mipmap.highknees_1));
        exercises.add(new Exercise(6, context.getString(R.string.lung), 20, R.drawable.lunge, R.mipmap.lunge_1));
        exercises.add(new Exercise(7, context.getString(R.string.bench_dip), 20, R.drawable.bench_dips, R.mipmap.benchdips_1));
        exercises.add(new Exercise(8, context.getString(R.string.bicycle_crunch), 20, R.drawable.crunch_cycle, R.mipmap.crunchcycle_1));
        exercises.add(new Exercise(9, context.getString(R.string.plank_with_leg_lift), 30, R.drawable.plank, R.mipmap.plank_1));
        return exercises;
    }

    /**
     * Advanced values rise again but follow no single rule: crunch goes from 40 to 80 and jumping
     * jacks from 80 to 120, while squat only goes from 20 to 30 and leg up from 60 to 90.
     */
    public ArrayList<Exercise> getAdvancedExercises(Context context) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        exercises.add(new Exercise(0, context.getString(R.string.basic_crunch), 80, R.drawable.crunch, R.mipmap.crunch_1));
        exercises.add(new Exercise(1, context.getString(R.string.push_up), 40, R.drawable.pushup, R.mipmap.pushup_1));
        exercises.add(new Exercise(2, context.getString(R.string.leg_up), 90, R.drawable.crunch_leg_up, R.mipmap.crunchlegup_1));
        exercises.add(new Exercise(3, context.getString(R.string.jumping_jacks), 120, R.drawable.jumpingjack, R.mipmap.jumpingjack_1));
        exercises.add(new Exercise(4, context.getString(R.string.squat), 30, R.drawable.squats, R.mipmap.squats_1));
        exercises.add(new Exercise(5, context.getString(R.string.high_knees), 120, R.drawable.highknees, R.mipmap.highknees_1));
        exercises.add(new Exercise(6, context.getString(R.string.lung), 30, R.drawable.lunge, R.mipmap.lunge_1));
        exercises.add(new Exercise(7, context.getString(R.string.bench_dip), 40, R.drawable.bench_dips, R.mipmap.benchdips_1));
        exercises.add(new Exercise(8, context.getString(R.string.bicycle_crunch), 40, R.drawable.crunch_cycle, R.mipmap.crunchcycle_1));
        exercises.add(new Exercise(9, context.getString(R.string.plank_with_leg_lift), 40, R.drawable.plank, R.mipmap.plank_1));
        return exercises;
    }

    /**
     * Same ten exercises with 0 as the third argument, so ids, names and images are in place but
     * no exercise has a value set.
     */
    public ArrayList<Exercise>getEmptyExercises (Context context) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        exercises.add(new Exercise(0, context.getString(R.string.basic_crunch), 0, R.drawable.crunch, R.mipmap.crunch_1));
        exercises.add(new Exercise(1, context.getString(R.string.push_up), 0, R.drawable.pushup, R.mipmap.pushup_1));
        exercises.add(new Exercise(2, context.getString(R.string.leg_up), 0, R.drawable.crunch_leg_up, R.mipmap.crunchlegup_1));
        exercises.add(new Exercise(3, context.getString(R.string.jumping_jacks), 0, R.drawable.jumpingjack, R.mipmap.jumpingjack_1));
        exercises.add(new Exercise(4, context.getString(R.string.squat), 0, R.drawable.squats, R.mipmap.squats_1));
        exercises.add(new Exercise(5, context.getString(R.string.high_knees), 0, R.drawable.highknees, R.mipmap.highknees_1));
        exercises.add(new Exercise(6, context.getString(R.string.lung), 0, R.drawable.lunge, R.mipmap.lunge_1));
        exercises.add(new Exercise(7, context.getString(R.string.bench_dip), 0, R.drawable.bench_dips, R.mipmap.benchdips_1));
        exercises.add(new Exercise(8, context.getString(R.string.bicycle_crunch), 0, R.drawable.crunch_cycle, R.mipmap.crunchcycle_1));
        exercises.add(new Exercise(9, context.getString(R.string.plank_with_leg_lift), 0, R.drawable.plank, R.mipmap.plank_1));
        return exercises;
    }
}
