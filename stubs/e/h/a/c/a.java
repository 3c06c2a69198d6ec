// Stand-in for the banner library (com.ms.banner), under the name the code uses for its page-view
// creator; here because no registry serves it.
package e.h.a.c;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page.
 */
public interface a<T> {
    View a(Context context, int position, T item);
}
