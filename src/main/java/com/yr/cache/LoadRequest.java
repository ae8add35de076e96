package com.yr.cache;

import java.util.Set;

/**
 * store the progress, listener and quest info <br/>
 */
final class LoadRequest {
	Set listeners;

    int progress;

    final ResourceLoader owner;

    LoadRequest(ResourceLoader owner) {
        this.owner = owner;
    }
}
