// Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the type that
// generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
