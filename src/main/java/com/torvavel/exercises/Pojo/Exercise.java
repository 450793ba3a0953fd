/*
 * A value object for one exercise: the constructor sets all five fields and none has a setter, so
 * an instance never changes after it is built.
 */
package com.torvavel.exercises.Pojo;

import java.io.Serializable;

/**
 * One exercise of a workout level. Serializable, because a list of them is passed to PlayFragment
 * in a Bundle.
 */
public class Exercise implements Serializable {

    private int id;
    private String title;
    private int count;
    private int animation;
    private int image;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public Exercise(int id, String title, int count, int animation, int image) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.animation = animation;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getAnimation() {
        return animation;
    }

    public int getImage() {
        return image;
    }
}
