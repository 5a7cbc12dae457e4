package unnamed

/** Posted when a response's envelope asks for a force upgrade. */
class ForceUpgradeEvent(val info: ForceUpgradeInfo)
