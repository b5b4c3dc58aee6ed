package com.bytedance.router.autowire;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills the fields of a routed Activity (from its Intent extras) or Fragment (from its
 * arguments): each non-static field takes the extra of the same name when its type accepts it.
 */
public class AutowireManager {
    private static final AutowireManager INSTANCE = new AutowireManager();

    public static AutowireManager getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity && ((Activity) target).getIntent() != null) {
            extras = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null) {
            return;
        }
        for (Field field : target.getClass().getDeclaredFields()) {
            Object value = extras.get(field.getName());
            if (value == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // the field's type does not accept this extra; it keeps its value
            }
        }
    }
}
