// Stand-in for Fetch2's Request: the URL to download and the file to write it to.
package com.tonyodev.fetch2;

/**
 * A download order: the URL and the target file path.
 */
public class Request {
    final String url;
    final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
