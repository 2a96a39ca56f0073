package app.model

/** What a native call hands back to Flutter. */
class CallResult(val value: Any?)
