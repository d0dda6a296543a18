/*
 * Adapts the app's Logger interface to android.util.Log, with one method per level, each with and
 * without a Throwable. Every method checks the tag before logging, so a logger built with a null
 * tag is a no-op at all levels. Messages are turned into strings with toString before they are
 * handed to Log.
 */
package util;

import android.util.Log;

import app.log.Logger;

/**
 * Writes to android.util.Log under its tag; with a null tag every message is dropped.
 */
public final class DefaultLogger implements Logger {
    /**
     * Public but final, so callers can read the tag but it can't change after construction, and
     * the null check gives the same answer for the logger's whole life.
     */
    public final String tag;

    public DefaultLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void verbose(CharSequence msg, Throwable tr) {
        if (tag != null) Log.v(tag, msg.toString(), tr);
    }

    @Override
    public void verbose(CharSequence msg) {
        if (tag != null) Log.v(tag, msg.toString());
    }

    @Override
    public void debug(CharSequence msg, Throwable tr) {
        if (tag != null) Log.d(tag, msg.toString(), tr);
    }

    @Override
    public void debug(CharSequence msg) {
        if (tag != null) Log.d(tag, msg.toString());
    }

    @Override
    public void info(CharSequence msg) {
        if (tag != null) Log.i(tag, msg.toString());
    }

    @Override
    public void warn(CharSequence msg, Throwable tr) {
        if (tag != null) Log.w(tag, msg.toString(), tr);
    }

    @Override
    public void warn(CharSequence msg) {
        if (tag != null) Log.w(tag, msg.toString());
    }

    @Override
    public void error(CharSequence msg, Throwable tr) {
        if (tag != null) Log.e(tag, msg.toString(), tr);
    }

    @Override
    public void error(CharSequence msg) {
        if (tag != null) Log.e(tag, msg.toString());
    }
}
