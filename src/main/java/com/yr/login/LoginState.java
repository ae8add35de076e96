/*
 * Names the two login outcomes, success and error, as enum constants.
 */
package com.yr.login;

public enum LoginState {
    STATE_OK, STATE_ERROR
}
