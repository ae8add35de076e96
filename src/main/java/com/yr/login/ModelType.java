/*
 * Identifies which model changed when login state observers are notified.
 */
package com.yr.login;

public enum ModelType {

    BIND_STATE_MODEL, USER_INFO_MODEL
}
