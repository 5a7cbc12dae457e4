package unnamed

/** Posted when a response's envelope asks for a soft upgrade. */
class SoftUpgradeEvent(val info: SoftUpgradeInfo)
