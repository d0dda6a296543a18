package com.dranebex.core.utils.log

interface KusLogger {
    fun kusLogDebug(info: String)
    fun kusLogInfo(info: String, e: Exception? = null)
    fun kusLogError(info: String, e: Exception? = null)
    fun kusLogPubnub(info: String)
}

interface KusRemoteLogger {
    fun logError(tag: String, message: String, e: Exception? = null)
}
