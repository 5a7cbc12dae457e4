package unnamed

import androidx.fragment.app.Fragment

/** Base of the app's page fragments. */
open class BaseFragment : Fragment()
