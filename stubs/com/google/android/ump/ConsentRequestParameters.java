// Stand-in for Google UMP's ConsentRequestParameters: built by its Builder, read by nobody.
package com.google.android.ump;

/**
 * Parameters of a consent update request.
 */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
