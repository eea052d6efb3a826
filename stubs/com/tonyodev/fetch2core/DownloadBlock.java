// Stand-in for Fetch2's DownloadBlock: one downloaded part of a file (parts are not used here).
package com.tonyodev.fetch2core;

/**
 * A part of a download; the stand-in downloads each file in one piece, so it reports none.
 */
public interface DownloadBlock {
}
