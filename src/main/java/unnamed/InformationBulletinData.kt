package unnamed

/**
 * [HomePageWidget] data for the information bulletin
 */
data class InformationBulletinData(
    val notificationSubject: String?,
    val notificationCount:Int?)
    : HomePageWidget(2) {

}
