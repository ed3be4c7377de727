/*
 * Interface for types that provide an ActivityResultHandle plus a default Intent and a default
 * argument Bundle.
 */
package com.dortania.newcore.binding.viewmodelactivityresult;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityResultRegistryOwner {
    ActivityResultHandle getActivityResultHandle();

    Intent getDefaultIntent();

    Bundle getDefaultArguments();
}
