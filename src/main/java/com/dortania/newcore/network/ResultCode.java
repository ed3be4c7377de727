package com.dortania.newcore.network;

/**
 * Result codes of the server's envelope that the loaders tell apart.
 */
public interface ResultCode {
    /** The request succeeded. */
    int SUCCESS = 200;
    /** The user must log in again (event 8738). */
    int NEED_AUTH = 201;
}
