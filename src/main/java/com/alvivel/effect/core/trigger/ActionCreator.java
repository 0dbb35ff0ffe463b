/*
 * Builds an action bound to an Android Context; ActionRegistry maps configuration type names to
 * these factories.
 */
package com.alvivel.effect.core.trigger;

import android.content.Context;

import com.alvivel.effect.core.trigger.action.BaseAction;

public interface ActionCreator {
    BaseAction create(Context context);
}
