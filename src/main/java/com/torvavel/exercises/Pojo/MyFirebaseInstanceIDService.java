/*
 * Declares an empty FirebaseInstanceIdService subclass that adds no behavior of its own.
 */
package com.torvavel.exercises.Pojo;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
