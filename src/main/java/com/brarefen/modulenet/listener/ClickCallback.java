/*
 * A generic one-method callback taking a value of type T.
 */
package com.brarefen.modulenet.listener;

public interface ClickCallback<T> {
    void onClick(T t);
}
