/*
 * Empty final class with no declared fields or methods.
 */
package com.yr.sdk.resource;

public final class ResourceBase {

}
