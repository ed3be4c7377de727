package com.dortania.core.cores.fres.listener;

/**
 * Receives the result of an image load.
 */
public interface IResult<T> {
    void onResult(T result);
}
