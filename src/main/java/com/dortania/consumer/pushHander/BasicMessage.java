/*
 * Base type for push messages: a subclass says what a tap does through click, and dispose is an
 * empty hook it may override.
 */
package com.dortania.consumer.pushHander;

import android.content.Intent;

public abstract class BasicMessage {

    public void dispose() {
    }

    public abstract Intent click();
}
