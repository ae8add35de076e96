/*
 * Lists the scroll view's animation states by name: doing, expanded and shrunk.
 */
package com.yr.smblog.rssdata;

public enum AnimationScrollViewState {
	enAnimationScrollViewDoing,
	enAnimationScrollViewExpand,
	enAnimationScrollViewShrink;
}
