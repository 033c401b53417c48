/*
 * Generic result callback with one method for a decoded value of type T and one for a failure
 * carried as a Throwable.
 */
package com.example.administrator.newyoum7.network;

public interface MyCallback<T> {
    void onSuccess(T result);

    void onError(Throwable exception);
}
