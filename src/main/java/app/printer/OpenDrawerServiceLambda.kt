/*
 * Wraps tryOpenDrawer as a suspend () -> Unit so it can be passed as a block.
 */
package app.printer

/**
 * Suspending function object that only calls tryOpenDrawer on the helper.
 */
class OpenDrawerServiceLambda(private val helper: PrinterConnector) : suspend () -> Unit {

    override suspend operator fun invoke() {
        helper.tryOpenDrawer()
    }
}
