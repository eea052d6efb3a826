// Stand-in for Fetch2's Func: a callback with one result.
package com.tonyodev.fetch2core;

/**
 * Receives one result.
 */
public interface Func<R> {
    void call(R result);
}
