package com.dortania.newcore.binding.viewmodelactivityresult

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * What a view model may ask of its screen (activity or fragment): open a page by route or class,
 * close with a result, and its intent, arguments and activity results.
 */
interface ActivityHelperRegistryOwner : ActivityResultRegistryOwner {

    /**
     * Opens the page of the route path with the extras; a null request code opens it without
     * waiting for a result.
     */
    fun defaultRouterJump(path: String, extras: Intent?, requestCode: Int?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
        extras?.extras?.let { intent.putExtras(it) }
        when (this) {
            is Activity -> if (requestCode == null) startActivity(intent) else startActivityForResult(intent, requestCode)
            is Fragment -> if (requestCode == null) startActivity(intent) else startActivityForResult(intent, requestCode)
        }
    }

    fun defaultFinish(result: Intent?, requestCode: Int)

    fun defaultStartActivityForResult(clazz: Class<*>, extras: Bundle, requestCode: Int)

    override fun getDefaultArguments(): Bundle? = getDefaultIntent()?.extras
}
