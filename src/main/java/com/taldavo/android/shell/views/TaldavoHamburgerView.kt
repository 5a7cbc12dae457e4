/*
 * Builds the navigation drawer panel: bindViews inflates its layout, finds its parts and wires two
 * HamburgerMenuAdapter lists that both report clicks back to this view. A click on a nested item
 * with children fills the secondary list, darkens the root foreground and switches the view
 * switcher forward. Any other item goes to the listener set through
 * setOnHamburgerItemClickListener. The back button reverses the switch and restores the light
 * foreground. A shimmer placeholder and the real contents are shown alternately, and the file also
 * declares the item model classes with their factories.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.taldavo.android.R
import com.taldavo.android.TaldavoApplication
import com.taldavo.android.common.helpers.CustomLayoutManager
import com.taldavo.android.common.models.LoggedInUser
import com.taldavo.android.shell.models.Href
import com.taldavo.android.shell.models.MetaInfo
import unnamed.AnalyticsManagerImpl
import unnamed.EditProfileClickListener
import unnamed.HamburgerCallbacks
import unnamed.HamburgerMenuAdapter
import unnamed.ImageLoader
import unnamed.ServiceLocator

class TaldavoHamburgerView : FrameLayout, HamburgerCallbacks, HamburgerCallbacks.HamburgerItemListener {
  private lateinit var mainAdapter: HamburgerMenuAdapter
  private lateinit var secondaryAdapter: HamburgerMenuAdapter
  /**
   * Receives items that do not open a sub-list; while null, such clicks are dropped.
   */
  private var itemClickListener: HamburgerCallbacks.HamburgerItemListener? = null

  private lateinit var editProfileImage: ImageView
  private lateinit var userNameView : TextView
  private lateinit var userImageView :ImageView
  private lateinit var rootView : FrameLayout
  private lateinit var nestedHeaderText : TextView
  private lateinit var mainRecyclerView : RecyclerView
  private lateinit var secondaryRecyclerView : RecyclerView
  private lateinit var secondaryBackButton : LinearLayout
  private lateinit var viewSwitcher : HamburgerViewSwitcher

  private lateinit var staticItemView : TaldavoStaicHamburgerItemView

  private lateinit var contentsContainer : View


  /**
   * Public so callers can reach the shimmer directly; showShimmer and showContents always keep it
   * and contentsContainer in opposite visibility.
   */
  lateinit var shimmerLayout: ShimmerFrameLayout




  /**
   * Called when returning from the sub-list, undoing the dark foreground that onHamburgerItemClick
   * sets; below API 21 it changes nothing.
   */
  private fun setRootForeground(){
    //set the light foreground on the root view

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      rootView.foreground = resources
        .getDrawable(R.color.shadow_white, null)
  }

  constructor(context: Context) : super(context) {
    bindViews()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    bindViews()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    bindViews()
  }

  /**
   * Every constructor calls this, so every lateinit view is assigned before other methods run,
   * except the user name and photo views, which are looked up only in setUserDetails.
   */
  private fun bindViews() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.layout_taldavo_hamburger_view, this, true)
    rootView = findViewById(R.id.fl_hamburger_root_view)
    viewSwitcher= findViewById(R.id.view_switcher)
    mainRecyclerView = findViewById(R.id.rv_main_hamburger_items)
    secondaryRecyclerView = findViewById(R.id.rv_secondary_hamburger_items)
    secondaryBackButton = findViewById(R.id.img_secondary_hamburger_back_button)
    staticItemView = findViewById(R.id.selected_courses_view)
    shimmerLayout = findViewById(R.id.shimmer_view_container)
    contentsContainer = findViewById(R.id.ll_hamburger_contents)


    // The main list uses the project's CustomLayoutManager, while the sub-list uses a plain
    // LinearLayoutManager.
    mainRecyclerView.layoutManager = CustomLayoutManager(context)
    secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
    nestedHeaderText = findViewById(R.id.main_menu)

    // Both adapters send clicks to onHamburgerItemClick, so a nested item with children inside the
    // sub-list is handled the same way and refills that same list.
    mainAdapter = HamburgerMenuAdapter(listener = this)
    secondaryAdapter = HamburgerMenuAdapter(listener = this)

    mainRecyclerView.adapter = mainAdapter
    secondaryRecyclerView.adapter = secondaryAdapter

    nestedHeaderText = findViewById(R.id.main_menu)
    editProfileImage = findViewById(R.id.img_edit_profile)
    secondaryBackButton.setOnClickListener{
      viewSwitcher.switchContentBackward()
      setRootForeground()
    }
    // The edit icon only shows an informational dialog whose single button runs an empty action.
    editProfileImage.setOnClickListener {
      TaldavoAlertDialog.builder(context)
              .title(context.resources.getString(R.string.edit_profile))
              .message(context.resources.getString(R.string.edit_snap_profile_text))
              .positiveButton(context.resources.getString(R.string.i_will_do_it)){}
              .build().show()

    }
    // The user's photo in the header opens the profile.
    findViewById<View>(R.id.img_profile_image).setOnClickListener(EditProfileClickListener)
  }

  // The shell's names for the drawer's listener and states.

  /** Hears the drawer's leaf items (those the drawer does not open as a sub-list). */
  interface OnHamburgerItemClickListener : HamburgerCallbacks.HamburgerItemListener {
    fun onItemClicked(item: HamburgerItem)

    /**
     * Forwards the base callback to onItemClicked, so implementers only need to write
     * onItemClicked.
     */
    override fun onHamburgerItemClick(item: HamburgerItem) = onItemClicked(item)
  }

  /**
   * Shell-facing aliases: setToolbarTitle passes through to the static item view, and showLoading
   * and hideLoading toggle between shimmer and contents.
   */
  fun setToolbarTitle(userName: String, courses: List<String>) = setStaticItemData(userName, courses)

  fun showLoading() = showShimmer()

  fun hideLoading() = showContents()

  override fun setHamburgerItems(items: List<HamburgerItem>) {
    mainAdapter.setItems(items)
  }

  override fun setOnHamburgerItemClickListener(listener: HamburgerCallbacks.HamburgerItemListener) {
    itemClickListener = listener
  }

  /**
   * Looks up the name and photo views on every call; a null user leaves them unchanged. The
   * displayed name is formatted from the first and last names through the user_profile_name
   * string.
   */
  override fun setUserDetails(user: LoggedInUser?) {
    userNameView = findViewById(R.id.tv_profile_name)
    userImageView =findViewById(R.id.img_profile_image)
    user?.let{
      userNameView.text = resources.getString(R.string.user_profile_name, it.firstName, it.lastName)
      ImageLoader.load(context,userImageView,it.profilePicUrl)
    }
  }

  /**
   * The sub-list opens only for a NestedHamburgerItem with a non-empty nestedItems; a nested item
   * without children falls through to the outside listener like a leaf. Opening sets the header to
   * the item's title, loads the children, darkens the root on API 21 and later, switches forward,
   * and logs the title.
   */
  override fun onHamburgerItemClick(item: HamburgerItem) {
    if (item is NestedHamburgerItem && item.nestedItems.isNotEmpty()) {
      nestedHeaderText.text = item.title
      secondaryAdapter.setItems(item.nestedItems)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        rootView.foreground = resources.getDrawable(R.color.shadowBlck, null)
      viewSwitcher.switchContentForward()
      (ServiceLocator.analyticsManager(TaldavoApplication) as AnalyticsManagerImpl).logHamburgerClick(item.title)
    } else {
      itemClickListener?.onHamburgerItemClick(item)
    }

  }

  override fun showContents() {
    contentsContainer.visibility = View.VISIBLE
    shimmerLayout.visibility = View.GONE
    shimmerLayout.stopShimmer()
  }

  override fun setStaticItemData(userName: String, courses: List<String>) {
    staticItemView.bindUserData(userName, courses)
  }

  override fun showShimmer() {
    contentsContainer.visibility= View.GONE
    shimmerLayout.visibility = View.VISIBLE
    shimmerLayout.startShimmer()
  }



  /**
   * Base item model. numericId is fixed by each subclass (0 for section headers, 1 for nested
   * items, 2 for id items), and stringId carries the item's string id.
   */
  open class HamburgerItem(internal val numericId: Int, internal var stringId: String, isClickable : Boolean)


  /**
   * create() and createEmpty() both give an item with the default id, while create(id) sets it.
   */
  class IdHamburgerItem(id: String = "") : HamburgerItem(2,id ,false) {

    companion object ItemFactory {
      fun createEmpty(): IdHamburgerItem {
        return IdHamburgerItem()
      }

      fun create(id: String): IdHamburgerItem {
        return IdHamburgerItem(id)
      }

      fun create() = createEmpty()

    }
  }

  open class TitledHamburgerItem(numericId: Int, stringId: String, isClickable: Boolean, var title: String) : HamburgerItem(numericId, stringId, isClickable)

  /**
   * href holds the URL string converted from an Href, and expanded records which factory built the
   * item.
   */
  class NestedHamburgerItem(id: String, title: String, var href: String, internal var nestedItems: List<HamburgerItem>, var metaInfo: MetaInfo?, var expanded: Boolean) : TitledHamburgerItem(1, id,true,  title) {
    companion object NestedItemFactory {
      /**
       * Builds an item with an empty id and expanded set to true.
       */
      fun createWithTitle(title: String, href: Href?,  items: List<HamburgerItem>?, metaInfo: MetaInfo?): NestedHamburgerItem {
        return build("", title, href, items, metaInfo, true)
      }

      /**
       * Keeps the caller's id and sets expanded to false; href, items and metaInfo default to
       * null.
       */
      fun create(id: String, title: String, href: Href? = null,  items: List<HamburgerItem>? = null, metaInfo: MetaInfo? = null): NestedHamburgerItem {
        return build(id, title, href, items, metaInfo, false)
      }

      private fun build(id: String, title: String, href: Href?, items: List<HamburgerItem>?, metaInfo: MetaInfo?, expanded: Boolean): NestedHamburgerItem {
        // A null href gives an empty url and null items give an empty list, so nestedItems is
        // never null; an empty list makes a click pass on as a leaf.
        val url = if (href == null) "" else href.toUrl()
        val nestedItems = items ?: emptyList()
        return NestedHamburgerItem(id, title, url, nestedItems, metaInfo, expanded)
      }
    }
  }

  /**
   * The id has a default, and all three factories build the same header from a title alone.
   */
  class SectionHeaderItem(id: String = "", title: String) : TitledHamburgerItem(0,id ,false,  title) {
    companion object SectionHeaderFactory {
      fun createHeader(title: String): SectionHeaderItem {
        return SectionHeaderItem(title = title)
      }

      fun createSection(title: String): SectionHeaderItem {
        return SectionHeaderItem(title = title)
      }

      fun createSectionHeader(title: String) = createSection(title)
    }
  }
}
