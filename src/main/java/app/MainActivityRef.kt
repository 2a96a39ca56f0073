package app

import android.app.Activity

/** Holds the running activity for the printers that need it to ask for permissions. */
class MainActivityRef(var activity: Activity?)
