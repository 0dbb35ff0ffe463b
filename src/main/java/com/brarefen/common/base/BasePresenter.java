/*
 * A method-less marker interface, used as BaseFragment's presenter bound.
 */
package com.brarefen.common.base;

public interface BasePresenter {
}
