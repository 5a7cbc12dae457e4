/*
 * Turns the Material bottom navigation bar into a five-slot contextual bar. At construction, each
 * of the menu's first five item containers gets a ContextualBarButtonView child, stored in
 * itemViews under its menu id. The slots are then filled with the home, shortlist, search, compare
 * and notifications buttons, with home selected. Selection state lives in those child views, not
 * in the menu. A tap reaches onNavigationItemSelected because initView registers the view as its
 * own listener, and navigation only happens once a ContextualBarListener has been set.
 */
package com.taldavo.android.shell.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MenuItem
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldavo.android.R
import com.taldavo.android.shell.ShellActivity
import java.util.HashMap
import unnamed.AnalyticsManagerImpl
import unnamed.AppUtils
import unnamed.ContextualBarButton
import unnamed.ContextualBarButtonView
import unnamed.ContextualBarListener
import unnamed.RemoteConfigManagerImpl
import unnamed.ShellContextualBarListener
import unnamed.ShellPresenterImpl

class TaldavoContextualBarView : BottomNavigationView, BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * Maps a menu item id to the custom button view placed in that item's container. It is filled
   * once by initView and read by every other method, so a button whose id is none of the five ids
   * has no view and is skipped silently.
   */
  private var itemViews = HashMap<Int, ContextualBarButtonView>(8)
  /**
   * Set through setOnContextualBarButtonClickListener; while null, taps only change selection.
   */
  private var selectedListener: ContextualBarListener? = null

  companion object {

    val homeKey ="home"
    val shortlistKey ="shortlist_page"
    val searchKey ="search"
    val compareKey ="compare"
    val notificationsKey ="notifications"

  }




  /**
   * Must run from every constructor. It expects child 0 to be the menu view with at least five
   * item views, since the casts throw otherwise. The ids list order decides which container each
   * view lands in; for example, index 2 gets the view for the search id.
   */
  private fun initView() {
    // Calls super because this class overrides the setter with an empty body; going through super
    // is the only way the view becomes its own listener.
    super.setOnNavigationItemSelectedListener(this)
    val idsToAdd = listOf(
      R.id.contextual_home,
      R.id.contextual_left,
      R.id.bottom_navigation_search,
      R.id.contextual_right,
      R.id.contextual_notifications
    )

    val menuView = getChildAt(0) as BottomNavigationMenuView

    idsToAdd.forEachIndexed { index, id ->
      val container = menuView.getChildAt(index) as BottomNavigationItemView
      val itemView = ContextualBarButtonView(context)
      container.addView(itemView)
      itemViews[id] = itemView
    }

    setItems(listOf(
      ContextualBarButton.HOME,
      ContextualBarButton.SHORTLIST_PAGE,
      ContextualBarButton.SEARCH,
      ContextualBarButton.COMPARE,
      ContextualBarButton.NOTIFICATIONS))


  }


  constructor(context: Context) : super(context) {
    initView()
  }

  /**
   * Uses the Material bottomNavigationStyle attribute as the default style when built from XML
   * attributes.
   */
  constructor(context: Context, attrs: AttributeSet) : super(
    context,
    attrs,
    MaterialR.attr.bottomNavigationStyle
  ) {
    initView()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initView()
  }


  /**
   * Re-binds all five buttons before selecting, so icons, titles and the search style are restored
   * together with the selection; selectTab is an alias for this.
   */
  fun selectButton(selectedButton: ContextualBarButton) {
    setItemsAndSelect(
      listOf(
        ContextualBarButton.HOME,
        ContextualBarButton.SHORTLIST_PAGE,
        ContextualBarButton.SEARCH,
        ContextualBarButton.COMPARE,
        ContextualBarButton.NOTIFICATIONS),
      selectedButton)
  }

  // item selection is always handled by this view itself
  override fun setOnNavigationItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {}

  fun selectTab(button: ContextualBarButton) = selectButton(button)

  /**
   * Clears only the child views' selected flags; the menu's own checked item is not changed here.
   */
  fun clearSelection() {
    itemViews.keys.forEach { id ->
      itemViews[id]?.setSelected(false)
    }
  }

  /**
   * A tap on a known id first moves selection to it, but only if the view holds one of the five
   * buttons. If a listener is set, navigation then runs for the button the view currently holds,
   * not for the menu id. The method returns true in every case, including unknown ids.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    val menuItem: ContextualBarButtonView? = itemViews[item.itemId]
    if (menuItem != null) {

      val isValidSelection =  setOf(
        ContextualBarButton.HOME,
        ContextualBarButton.SHORTLIST_PAGE,
        ContextualBarButton.SEARCH,
        ContextualBarButton.COMPARE,
        ContextualBarButton.NOTIFICATIONS).contains(menuItem.contextualBarButton)

      // For example, tapping the contextual_right item marks only that view selected and clears
      // the other four.
      if(isValidSelection)
        itemViews.keys.forEach { id ->
          itemViews[id]?.setSelected(item.itemId == id)
        }
    }

    menuItem?.let {
      val listener = selectedListener
      if (listener != null) {
        val contextualBarButton = it.contextualBarButton
        // Requires the listener to be a ShellContextualBarListener; the cast yields the activity
        // used for every step below, including the analytics event named bottom_bar_button_ plus
        // the converted button title.
        val shellActivity: ShellActivity = (listener as ShellContextualBarListener).activity
        shellActivity.closeHamburger(true)
        AppUtils.hideKeyboard(shellActivity)
        (shellActivity.analyticsManager as AnalyticsManagerImpl)
          .logEvent("bottom_bar_button_" + AppUtils.toEventName(contextualBarButton.title))
        // Compare and search load a page whose path is read from remote config and appended
        // directly after the host, so the stored path must begin with its own separator.
        when (contextualBarButton) {
          ContextualBarButton.HOME -> shellActivity.openHome()
          ContextualBarButton.SHORTLIST_PAGE -> shellActivity.navigator.openShortlist()
          ContextualBarButton.COMPARE -> {
            val compareUrl = (shellActivity.remoteConfigManager as RemoteConfigManagerImpl)
              .firebaseRemoteConfig.getString("compare_college_url")
            shellActivity.loadUrl("https://www.edu-portal.example$compareUrl")
          }
          ContextualBarButton.NOTIFICATIONS -> shellActivity.navigator.openNotifications()
          ContextualBarButton.SEARCH -> shellActivity.loadUrl(
            "https://www.edu-portal.example" +
              (shellActivity.remoteConfigManager as RemoteConfigManagerImpl).searchPath())
        }
      }
    }

    return true
  }

  /**
   * Updates the slots and always resets the selection to HOME, whatever was selected before.
   */
  fun setItems(items: List<ContextualBarButton>) {
    setItemsAndSelect (items, ContextualBarButton.HOME)
  }

  /**
   * Unlike setItemsAndSelect, this sets the title on the menu item rather than the view, leaves
   * selection alone and skips the search style. menu.findItem must find the id, or the title
   * assignment throws.
   */
  fun setItem(button: ContextualBarButton) {
    val menuItem = itemViews[button.id]
    menuItem?.setIconDrawable(button.icon)
    menuItem?.contextualBarButton= button
    val menuItemSrc = menu.findItem(button.id)
    menuItemSrc.title= button.title
  }

  fun setOnContextualBarButtonClickListener(listener: ContextualBarListener?) {
    selectedListener = listener
  }

  fun setSelected(button: ContextualBarButton) {
    itemViews.keys.forEach { id ->
      itemViews[id]?.setSelected(button.id == id)
    }
  }

  /**
   * Buttons are placed by their own id, so list order does not matter and unknown ids are ignored.
   * Selection is applied only after all buttons are bound.
   */
  fun setItemsAndSelect(items: List<ContextualBarButton>, selectedButton: ContextualBarButton) {
    items.forEach {


      val viewButton = itemViews[it.id]
      viewButton?.setIconDrawable(it.icon)
      viewButton?.contextualBarButton=it
      viewButton?.setTitle(it.title)
        // Only the SEARCH button gets the search style, and only on API 21 and later.
        if (it == ContextualBarButton.SEARCH) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewButton?.applySearchStyle()
        }

}
    }
    setSelected(selectedButton)
  }

  /**
   * Does nothing when the button's id has no view.
   */
  fun setNotificationCount(button: ContextualBarButton, count: Int) {
    val menuItem = itemViews[button.id]
    menuItem?.setNotificationCount(count)
  }
}
