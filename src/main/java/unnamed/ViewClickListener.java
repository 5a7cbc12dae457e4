/*
 * Sends clicks on a short-list item view to the app's event bus. kind picks which link of the
 * holder's current item to open: kinds 0 and 1 use the "url" tag, 2 the "reviewUrl" tag, 3 the
 * item's code, and 4 the "admissionUrl" tag. The chosen text is wrapped in a UrlEvent and posted
 * through the application component's event bus helper. A missing item, tag map or value makes the
 * click do nothing.
 */
package unnamed;

import android.view.View;

import com.taldavo.android.TaldavoApplication;
import com.taldavo.android.shell.views.YourShortListWidgetImpl;

import java.util.HashMap;

public final class ViewClickListener implements View.OnClickListener {
  /**
   * Every kind casts this to ShortlistItemViewHolder, so any other object throws
   * ClassCastException on the click.
   */
  public final Object target;

  public final int kind;

  public ViewClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
        case 0: {
            // The item is read when the click happens, so a holder that has been rebound posts its
            // current item's link.
            YourShortListWidgetImpl.ShortListItem item = ((YourShortListWidgetImpl.ShortlistItemViewHolder) target).item;
            if (item != null) {
                HashMap<String, String> tags = item.tags;
                if (tags != null) {
                    String url = tags.get("url");
                    if (url != null) {
                        // The dispatcher is looked up on every click.
                        EventsHelperImpl dispatcher = TaldavoApplication.getInstance().getComponent().getEventBusHelper();
                        UrlEvent event = UrlEvent.Companion.create(url);
                        dispatcher.post(event);
                    }
                }
            }
            return;
        }
        case 1: {
            YourShortListWidgetImpl.ShortListItem item = ((YourShortListWidgetImpl.ShortlistItemViewHolder) target).item;
            if (item != null) {
                HashMap<String, String> tags = item.tags;
                if (tags != null) {
                    String url = tags.get("url");
                    if (url != null) {
                        EventsHelperImpl dispatcher = TaldavoApplication.getInstance().getComponent().getEventBusHelper();
                        UrlEvent event = UrlEvent.Companion.create(url);
                        dispatcher.post(event);
                    }
                }
            }
            return;
        }
        case 2: {
            YourShortListWidgetImpl.ShortListItem item = ((YourShortListWidgetImpl.ShortlistItemViewHolder) target).item;
            if (item != null) {
                HashMap<String, String> tags = item.tags;
                if (tags != null) {
                    String url = tags.get("reviewUrl");
                    if (url != null) {
                        EventsHelperImpl dispatcher = TaldavoApplication.getInstance().getComponent().getEventBusHelper();
                        UrlEvent event = UrlEvent.Companion.create(url);
                        dispatcher.post(event);
                    }
                }
            }
            return;
        }
        case 3: {
            YourShortListWidgetImpl.ShortListItem item = ((YourShortListWidgetImpl.ShortlistItemViewHolder) target).item;
            if (item != null) {
                String code = item.code;
                // Unlike the other kinds, this posts the item's code field as the event text
                // instead of a tag value.
                if (code != null) {
                    EventsHelperImpl dispatcher = TaldavoApplication.getInstance().getComponent().getEventBusHelper();
                    UrlEvent event = UrlEvent.Companion.create(code);
                    dispatcher.post(event);
                }
            }
            return;
        }
        case 4:
            YourShortListWidgetImpl.ShortListItem item = ((YourShortListWidgetImpl.ShortlistItemViewHolder) target).item;
            HashMap<String, String> tags = null;
            if (item != null) {
                tags = item.tags;
            }
            if (tags != null) {
                String url = tags.get("admissionUrl");
                if (url != null) {
                    EventsHelperImpl dispatcher = TaldavoApplication.getInstance().getComponent().getEventBusHelper();
                    UrlEvent event = UrlEvent.Companion.create(url);
                    dispatcher.post(event);
                }
            }
            return;
        default:
            // throw null raises NullPointerException, so an unknown kind fails on the click, not
            // when the listener is built.
            throw null;
    }
  }
}
