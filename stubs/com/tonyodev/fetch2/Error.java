// Stand-in for Fetch2's Error: why a download failed.
package com.tonyodev.fetch2;

/**
 * Failure reasons. HTTP_NOT_FOUND for status 404, REQUEST_NOT_SUCCESSFUL for any other status of
 * 400 or more, NO_NETWORK_CONNECTION when the connection or the transfer fails, FILE_NOT_CREATED
 * when the target file cannot be written. UNKNOWN_IO_ERROR is never reported by this stand-in.
 */
public enum Error {
    HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, NO_NETWORK_CONNECTION, FILE_NOT_CREATED, UNKNOWN_IO_ERROR
}
