/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.yr.view;

public interface ViewCallback {
}
