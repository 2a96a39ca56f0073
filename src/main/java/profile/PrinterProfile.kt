package profile

/** The printer settings a print job was started with. */
class PrinterProfile
