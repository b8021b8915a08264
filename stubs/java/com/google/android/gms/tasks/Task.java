package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task, here always complete with its result: a success listener gets
 * the result at once and a failure listener is never called.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
