/* Stand-in for Meta Audience Network (an ad service, not rebuilt): nothing is ever filled; every load ends in onError(NO_FILL). */
package com.facebook.ads;

public interface Ad {
}
