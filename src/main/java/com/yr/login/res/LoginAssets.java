/*
 * Empty class with no members, so it supplies only its type name.
 */
package com.yr.login.res;

public final class LoginAssets {
}
