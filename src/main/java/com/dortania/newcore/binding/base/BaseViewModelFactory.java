package com.dortania.newcore.binding.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.reflect.Constructor;

/**
 * Default factory of the base activity and fragment: a view model that takes a SavedStateHandle
 * gets one holding the screen's extras or arguments; any other is built with its no-argument
 * constructor.
 */
public class BaseViewModelFactory extends AbstractSavedStateViewModelFactory {

    public BaseViewModelFactory(@NonNull SavedStateRegistryOwner owner, Bundle defaultArgs) {
        super(owner, defaultArgs);
    }

    @NonNull
    @Override
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
            @NonNull SavedStateHandle handle) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0] == SavedStateHandle.class) {
                    return modelClass.cast(constructor.newInstance(handle));
                }
            }
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
