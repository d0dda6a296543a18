// Stand-in for the session-analytics SDK's log entry (not served): only the level the app logs at.
package logging

class LogEntry private constructor() {
    enum class Level {
        INFO,
    }
}
