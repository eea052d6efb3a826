// Stand-in for Fetch2's Download: the state of one enqueued Request.
package com.tonyodev.fetch2;

/**
 * One enqueued request, as reported to the listeners.
 */
public class Download {
    final Request request;

    Download(Request request) {
        this.request = request;
    }

    public String getFile() {
        return request.file;
    }
}
