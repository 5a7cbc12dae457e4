package unnamed

import com.taldavo.android.webview.WebviewPageFragment

/**
 * Keeps the fragment it was created for and declares no members of its own.
 */
class WebviewPageListener(val fragment: WebviewPageFragment) : WebviewListener
